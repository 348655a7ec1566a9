/*
 * Base for stateful web beans whose values can be set through setter methods looked up by field
 * name, and whose actions are no-argument methods invoked by name. On construction, and again
 * after deserialization, it indexes every public single-argument set method under a lower-cased
 * property name. It chooses among overloads by a fixed type priority. process runs the action
 * named by actiontype and then clears it. The bean can store or find other beans in request,
 * session or application scope. Session binding and activation callbacks hook destroy and
 * ensureResource into the session's lifecycle.
 */
package org.cysadex.web.controller;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionActivationListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionEvent;

import org.cysadex.util.ExceptionBroadcast;

public abstract class GenericBean extends BaseBean
        implements HttpSessionBindingListener,
        HttpSessionActivationListener{


    /**
     * State codes: NEW is set by the constructor and by beforeSetParameters, while PASS and ERR
     * are left for subclasses to set through setState.
     */
    public static final int NEW = 0;
    public static final int PASS = 1;
    public static final int ERR = -1;

    /**
     * Order is priority: when one setter name has several single-argument overloads, the one whose
     * parameter type comes first here wins. For setAge(String) and setAge(int), String at position
     * 2 beats int at position 4, so "age" maps to setAge(String). Overloads whose only parameter
     * type is missing from this list are never indexed.
     */
    private final static Class [] allSupportedTypes = {
                                   (new HashMap()).getClass(),
                                   ("").getClass(),
                                   (new String[1]).getClass(),
                                   (int.class),
                                   (new int[1]).getClass(),
                                   (boolean.class),
                                   (new boolean[1]).getClass(),
                                   (char.class),
                                   (new char[1]).getClass(),
                                   (byte.class),
                                   (new byte[1]).getClass(),
                                   (short.class),
                                   (new short[1]).getClass(),
                                   (long.class),
                                   (new long[1]).getClass(),
                                   (float.class),
                                   (new float[1]).getClass(),
                                   (double.class),
                                   (new double[1]).getClass()};

    /**
     * Lower-cased field name mapped to the chosen setter; it is transient because Method objects
     * cannot be serialized, and readObject rebuilds it.
     */
    private transient HashMap myWebSupportMethods = null;

    /**
     * Per-request references; being transient, they are null after the bean is deserialized until
     * setRequest, setResponse and setServlet are called again.
     */
    protected transient HttpServletRequest _request;
    protected transient HttpSession _session;
    protected transient HttpServletResponse _response;
    protected transient HttpServlet _servlet;

    private int _state;
    private String _msg;
    private boolean _skipPageOutput;

    protected  String beanID = null;
    protected  String beanScope = null;
    protected  Properties prop = null;
    private Field [] allFields = null;

    /**
     * actiontype names the no-argument method process will invoke; lastActiontype keeps that name
     * after process clears actiontype.
     */
    protected String actiontype = "";
    protected String lastActiontype = "";

    /**
     * Controls are serialized with the bean, so stored values must themselves be serializable for
     * the bean to be written out.
     */
    protected HashMap myControls = new HashMap();
    protected String defaultPage = null;
    protected boolean isReload;

    /**
     * getSession() creates a session when none exists, so after setRequest _session is set.
     */
    public void setRequest (HttpServletRequest request) {
        _request = request;
        _session = request.getSession();
    }

    public void setResponse (HttpServletResponse response) {
        _response = response;
    }

    public void setServlet (Servlet servlet) {
        _servlet = (HttpServlet)servlet;
    }

    protected void setState (int state) {
        _state = state;
    }

    public int getState () {
        return _state;
    }

    protected void setMsg(String m) {
        _msg = m;
    }

    protected void resetMsg() {
        _msg = null;
    }

    /**
     * A null message is reported as the empty string, so callers need no null check.
     */
    public String getMsg() {
        if (_msg == null) {
            return "";
        }
        return _msg;
    }

    public void setSkipPageOutput(boolean skipPageOutput) {
        _skipPageOutput = skipPageOutput;
    }

    public boolean getSkipPageOutput() {
        return _skipPageOutput;
    }

    public void setBeanID(String id){
        this.beanID = id;
    }

    public String getBeanID(){
        return this.beanID;
    }

    public void setBeanScope(String scope){
        this.beanScope = scope;
    }

    public String getBeanScope(){
        return this.beanScope;
    }

    public void setProp(Properties prop){
        this.prop = prop;
    }

    public void setAllFields(Field [] fields){
        this.allFields = fields;
    }


    public Field [] getAllFields(){
        return this.allFields;
    }

    public void setActiontype(String actiontype){
        this.actiontype = actiontype;
    }

    public String getActiontype(){
        return this.actiontype;
    }

    public String getLastActiontype(){
        return this.lastActiontype;
    }

    public void setControl(String name, Object value){
        myControls.put(name, value);
    }

    public Object getControl(String name){
        return myControls.get(name);
    }

    public Object removeControl(String name){
        return myControls.remove(name);
    }

    public void setDefaultPage(String defaultPage){
        this.defaultPage = defaultPage;
    }

    /**
     * Errors while indexing setters are printed, not thrown, so construction still succeeds,
     * possibly with an incomplete setter map.
     */
    public GenericBean () {
        try{
            setState (NEW);
            buildAvailableMethods();
        }catch(Exception ex){
            ExceptionBroadcast.print(ex);
        }
    }

    /**
     * Returns null both when nothing is stored under beanId and when the stored object is not a
     * GenericBean.
     */
    public GenericBean lookupBean(String beanScope, String beanId){
        BaseBean bb = findBean(beanScope, beanId);
        if(bb instanceof GenericBean){
            return (GenericBean)bb;
        }else{
            return null;
        }
    }

    public void setupBean(String beanScope, String beanID, GenericBean bean){
        setBean(beanScope, beanID, bean);
    }

    /**
     * Lookup is case-insensitive: "UserName", "username" and "USERNAME" all reach the setter
     * indexed from setUserName, and an unknown name gives null.
     */
    public Method getWebSupportMethod(String fieldName){
        return (Method)myWebSupportMethods.get(normalizedKey(fieldName));
    }

    public void printMyMethods(){
        Iterator ite = myWebSupportMethods.keySet().iterator();
        while(ite.hasNext())
            System.out.println("[GenericBean::printMyMethods] Action method : "+ite.next());
    }

    public static String normalizedKey(String key){
        return key.toLowerCase();
    }

    //---------------------------------------------------------------
    //              Abstract methods:
    //---------------------------------------------------------------
    protected abstract void init() throws Exception;
    protected abstract void destroy() throws Exception;
    protected abstract void ensureResource() throws Exception;

    //---------------------------------------------------------------
    //              user defined flow support methods:
    //---------------------------------------------------------------
    protected void beforeSetParameters(){
        // Resets per-round flags: clears isReload, puts state back to NEW and sets the message to
        // an empty string.
        this.isReload = false;
        setState(NEW);
        setMsg("");
    }

    protected void beforeAction() throws Exception{}
    protected void beforeForward(){}

    //---------------------------------------------------------------
    //                    Default methods:
    //---------------------------------------------------------------
    protected void process() throws Exception{
        String actionName = this.getActiontype();
        if((null != actionName) && (!"".equals(actionName))){
            // beforeAction runs only when an action is named, and if it throws, the action itself
            // is skipped.
            try{
                beforeAction();
                envokeAction(actionName);
            }catch(Exception ex){
                System.out.println("[GenericBean::envokeAction] Fail to activate action:"+ex.getMessage());
                // Any failure is re-thrown as a plain Exception with only the message, so the
                // InvocationActionException type does not reach the caller.
                throw new Exception(ex.getMessage());
            }finally{
                // Runs whether the action succeeded or failed, so a later process call does not
                // repeat the action unless actiontype is set again.
                this.lastActiontype = this.actiontype;
                this.setActiontype("");
            }
        }else if(!allowNoActionAccess()){
            this.setActiontype("");
            throw new Exception();
        }
    }

    protected boolean allowNoActionAccess(){
        return false;
    }

    protected String altPage(){
        return null;
    }

    protected String dynamicPage(){
        return null;
    }


    protected String debug(){
        return "Please implement debug() in your bean.";
    }

    //	Implementing the methods defined in the HttpSessionBindingListener interface.

    public void valueBound (HttpSessionBindingEvent event) {
    }

    /**
     * Removal from the session triggers destroy; its exceptions are printed and swallowed so the
     * unbinding still completes.
     */
    public void valueUnbound (HttpSessionBindingEvent event) {
        try{
            System.out.println("[GenericBean::valueUnbound] entering!");
            destroy();
        }catch(Exception ex){
            System.out.println("[GenericBean::valueUnbound] Exception happen : "+ex.getMessage());
        }
    }

    //	Implementing the methods defined in the HttpSessionActivationListener interface.

   public void sessionWillPassivate (HttpSessionEvent event) {
        System.out.println("[GenericBean::sessionWillPassivate] entering!");
    }

    /**
     * On reactivation, ensureResource lets the subclass restore what it needs, while the setter
     * map is rebuilt separately by readObject.
     */
    public void sessionDidActivate(HttpSessionEvent event) {
        System.out.println("[GenericBean::sessionDidActivate] entering!");
        try{
            ensureResource();
        }catch(Exception ex){
            System.out.println("[GenericBean::valueBound] Exception happen : "+ex.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream out)
                        throws IOException{
        out.defaultWriteObject();
    }

    /**
     * Restores the serialized fields, then rebuilds the transient setter map, which
     * getWebSupportMethod needs; any failure here is printed rather than thrown.
     */
    private void readObject(ObjectInputStream in)
                        throws IOException,
                               ClassNotFoundException{
        try{
            in.defaultReadObject();
            buildAvailableMethods();
        }catch(Exception ex){
            ExceptionBroadcast.print(ex);
        }
    }

    private void envokeAction(String actionName)
                        throws InvocationActionException{
        try{
            Class [] cargs = {};
            Object [] oargs = {};
            // getDeclaredMethod searches only the runtime class itself, so an action must be
            // declared there with no parameters; one inherited from a superclass is reported as
            // not supported.
            Method m = this.getClass().getDeclaredMethod(actionName, cargs);
            m.invoke(this, oargs);
        }catch(NoSuchMethodException ex){
            throw new InvocationActionException("Action is not supported:"+actionName);
        }catch(InvocationTargetException ex){
            // An InvocationActionException thrown by the action passes through unchanged; any
            // other exception from it is rewrapped with just its message.
            Throwable th = ex.getTargetException();
            if(th instanceof InvocationActionException){
                throw (InvocationActionException)th;
            }else{
                throw new InvocationActionException(th.getMessage());
            }
        }catch(Exception ex){
            // Other reflection failures, such as denied access, also become
            // InvocationActionException.
            throw new InvocationActionException(ex.getMessage());
        }
    }

    // Maps each single-argument setter to the first overload whose parameter type is supported.
    private void buildAvailableMethods(){
        Class beanClass = this.getClass();
        myWebSupportMethods = new HashMap();
        Class fieldTypeC = null;
        ArrayList methodsList = null;
        HashMap methodMap = null;

        methodMap = getAllPossibleMethods(beanClass);
        {
            int len = 0,
                  maLen = 0;
            String fieldName = null;
            Method fieldMethod = null;
            Object elementObject = null;

            Iterator ite = methodMap.keySet().iterator();

            while(ite.hasNext()){
                fieldMethod = null;
                fieldName = (String)ite.next();
                methodsList = (ArrayList)methodMap.get(fieldName);
                if(null == methodsList) continue;
                len = methodsList.size();

                maLen = allSupportedTypes.length;
                boolean flag = false;
                // The outer loop walks the type priority and the inner loop walks the overloads,
                // so the first supported type that any overload takes wins; flag stops the outer
                // loop after that first match.
                for(int i=0; i<maLen; ++i){
                    for(int j=0; j<len; ++j){
                        elementObject = methodsList.get(j);
                        fieldMethod = (Method)elementObject;
                        fieldTypeC = allSupportedTypes[i];

                        if(fieldTypeC.equals(fieldMethod.getParameterTypes()[0])){
                            // The key is derived only on a match, so setter names with no
                            // supported overload get no entry.
                            fieldName = methodName2Key(fieldName);
                            myWebSupportMethods.put(fieldName, fieldMethod);
                            flag = true;
                            break;
                        }
                    }
                    if(flag) break;
                }
            }
        }
    }

    /**
     * Drops the "set" prefix, lower-cases the next letter and then the whole name: "setUserName"
     * gives "userName" and then "username".
     */
    private String methodName2Key(String methodName){
        StringBuffer fieldBuffer = new StringBuffer(20);
        fieldBuffer.append(Character.toLowerCase(methodName.charAt(3)))
                           .append(methodName.substring(4));

        String fieldName = fieldBuffer.toString();
        return normalizedKey(fieldName);
    }


    /**
     * Groups the methods whose name starts with "set" and that take exactly one parameter under
     * their full name, so setAge(int) and setAge(String) both land in the "setAge" list.
     */
    private HashMap getAllPossibleMethods(Class beanClass){
        HashMap methodMap = new HashMap();
        ArrayList allMethods = getAllMethods(beanClass),
                     supportedMethodList = null;
        Method fieldMethod = null;
        int mNum = allMethods.size();

        Object elementObject = null;
        String methodName = null;

        for(int i=0; i<mNum; ++i){
            elementObject = allMethods.get(i);
            fieldMethod = (Method)elementObject;
            methodName = fieldMethod.getName();
            if(methodName.startsWith("set")){
                Class [] paraTypes = fieldMethod.getParameterTypes();
                if((null != paraTypes) && (1 == paraTypes.length)){
                    supportedMethodList = (ArrayList)methodMap.get(methodName);
                    if(null == supportedMethodList){
                        supportedMethodList = new ArrayList();
                        methodMap.put(methodName, supportedMethodList);
                    }
                    supportedMethodList.add(fieldMethod);
                }
            }
        }
        return methodMap;
    }

    private ArrayList getAllMethods(Class clazz){
        ArrayList methods = new ArrayList();
        getMethods(clazz, methods);
        return methods;
    }

    /**
     * Walks superclasses first, so their methods are listed before the subclass's. Because
     * Class.getMethods already includes inherited public methods, an inherited setter can appear
     * several times, which only adds duplicates to a group without changing which type is chosen.
     */
    private void getMethods(Class clazz, ArrayList methods){
        Class sClass = clazz.getSuperclass();
        if(null != sClass){
            getMethods(sClass, methods);
        }
        Method [] cMethods = clazz.getMethods();
        for(int i=0; i<cMethods.length; ++i){
            methods.add(cMethods[i]);
        }
    }

    /**
     * Scope strings other than SESSION and REQUEST, including null, select the servlet context.
     * setRequest or setServlet must have been called first, or the lookup throws a
     * NullPointerException.
     */
    private BaseBean findBean(String identity, String beanId){
        if(SESSION.equals(identity)){
            return (BaseBean) _session.getAttribute(beanId);
        }else if(REQUEST.equals(identity)){
            return (BaseBean) _request.getAttribute(beanId);
        }else{
            return (BaseBean) _servlet.getServletContext().getAttribute(beanId);
        }
    }

    /**
     * Uses the same scope rules as findBean for storing, so a bean stored under one scope is found
     * only by looking in that same scope.
     */
    private void setBean(String identity, String beanID, BaseBean bean){
        if(SESSION.equals(identity)){
            _session.setAttribute(beanID, bean);
        }else if(REQUEST.equals(identity)){
            _request.setAttribute(beanID, bean);
        }else{
            _servlet.getServletContext().setAttribute(beanID, bean);
        }
    }
}
