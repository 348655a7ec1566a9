/*
 * Handles one URL mapping, configured by its properties. handleRequest finds the bean in its scope
 * or creates it, applies the Secured check, and then, while holding the bean's lock, sets
 * parameters, initializes a new bean once, hands it the request, response and servlet, and calls
 * process. The page key is taken from dynamicPage, then altPage, then page.fail or page.default,
 * and the bean is stored back in its scope. Parameters reach the bean through setters found by
 * getWebSupportMethod, with values converted by reflection.
 */
package org.cysadex.web.controller;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Runs a request through the bean of its mapping and chooses the next page.
 * Mapping properties: bean.id, bean.class, bean.scope, page.default, page.fail
 * and page.login; a mapping without bean.id just shows its default page.
 */
public class BeanRequestHandler implements RequestHandler {
    private Properties prop = null;

    public void init(ServletConfig config, Properties properties) throws ServletException {
        this.prop = properties;
    }

    public String handleRequest(HttpServletRequest request, HttpServletResponse response, HttpServlet servlet)
            throws Exception {
        String beanID = prop.getProperty("bean.id");
        String scope = prop.getProperty("bean.scope");
        // Without bean.id the mapping only names a page, and no bean is made.
        if (null == beanID) return prop.getProperty("page.default");

        GenericBean bean = (GenericBean) findBean(request, servlet, scope, beanID);
        if (null == bean) {
            // A new bean is built from bean.class with its no-argument constructor; for request
            // scope this happens on each new request.
            bean = (GenericBean) Class.forName(prop.getProperty("bean.class")).newInstance();
            bean.setBeanID(beanID);
            bean.setBeanScope(scope);
        }
        // The check runs before any parameters are set, so a refused request leaves the bean
        // unchanged, and a bean created just now is not stored.
        if (bean instanceof Secured && !((Secured) bean).passSecurityCheck(request)) {
            return prop.getProperty("page.login");
        }

        String page = null;
        // Locking the bean serializes concurrent requests that share a session-scoped or
        // application-scoped bean.
        synchronized (bean) {
            bean.beforeSetParameters();
            // Parameters are set before init, so a new bean's init already sees the posted values;
            // this call is outside the try, so its exceptions leave handleRequest.
            setParameters(bean, request);
            try {
                if (bean.getIsNew()) {
                    bean.setProp(prop);
                    bean.init();
                    bean.setIsNew(false);
                }
                bean.setRequest(request);
                bean.setResponse(response);
                bean.setServlet(servlet);
                bean.process();
            } catch (Exception e) {
                // Any exception from init or process becomes the ERR state with the exception's
                // message, and page selection still runs.
                bean.setState(GenericBean.ERR);
                bean.setMsg(e.getMessage());
            }

            bean.setDefaultPage(prop.getProperty("page.default"));
            page = bean.dynamicPage();
            if (null == page) {
                String alt = bean.altPage();
                // alt is a key into the mapping properties, except no_page, which is passed
                // through as the page itself.
                if (null != alt) page = "no_page".equals(alt) ? alt : prop.getProperty(alt);
            }
            if (null == page) {
                // For example, if process threw and neither dynamicPage nor altPage gave a page,
                // the state is ERR and page.fail is used.
                page = prop.getProperty(GenericBean.ERR == bean.getState() ? "page.fail" : "page.default");
            }
            bean.beforeForward();
        }
        storeBean(request, servlet, scope, beanID, bean);
        return page;
    }

    private Object findBean(HttpServletRequest request, HttpServlet servlet, String scope, String beanID) {
        // Any other scope, including null, means the servlet context.
        if (BaseBean.SESSION.equals(scope)) return request.getSession().getAttribute(beanID);
        if (BaseBean.REQUEST.equals(scope)) return request.getAttribute(beanID);
        return servlet.getServletContext().getAttribute(beanID);
    }

    private void storeBean(HttpServletRequest request, HttpServlet servlet, String scope, String beanID,
            GenericBean bean) {
        if (BaseBean.SESSION.equals(scope)) request.getSession().setAttribute(beanID, bean);
        else if (BaseBean.REQUEST.equals(scope)) request.setAttribute(beanID, bean);
        else servlet.getServletContext().setAttribute(beanID, bean);
    }

    /**
     * Hand each parameter to the bean's setter of that name; names with '_' are
     * gathered per prefix into a map of the rest of the name to the values.
     */
    private void setParameters(GenericBean bean, HttpServletRequest request) throws Exception {
        HashMap maps = new HashMap();
        Iterator it = request.getParameterMap().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            String name = (String) e.getKey();
            String[] values = (String[]) e.getValue();
            // Only the first underscore splits the name, e.g. datas_a_b goes into the map for
            // prefix datas under key a_b.
            int pos = name.indexOf('_');
            if (-1 != pos) {
                String prefix = name.substring(0, pos);
                if (null == maps.get(prefix)) maps.put(prefix, new HashMap());
                ((HashMap) maps.get(prefix)).put(name.substring(pos + 1), values);
                continue;
            }
            Method m = bean.getWebSupportMethod(name);
            // Parameters with no matching setter are ignored.
            if (null != m) m.invoke(bean, new Object[] { convert(m.getParameterTypes()[0], values) });
        }
        it = maps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            Method m = bean.getWebSupportMethod((String) e.getKey());
            // A prefix setter receives the whole HashMap of names to String[] values, and its
            // parameter type must be exactly HashMap.
            if (null != m && HashMap.class.equals(m.getParameterTypes()[0])) {
                m.invoke(bean, new Object[] { e.getValue() });
            }
        }
    }

    private Object convert(Class type, String[] values) throws Exception {
        // String[] is passed through, other array types convert each value separately, and scalar
        // types use only the first value.
        if (String[].class.equals(type)) return values;
        if (type.isArray()) {
            Object array = Array.newInstance(type.getComponentType(), values.length);
            for (int i = 0; i < values.length; i++) {
                Array.set(array, i, convert(type.getComponentType(), new String[] { values[i] }));
            }
            return array;
        }
        String v = values[0];
        if (String.class.equals(type)) return v;
        // char takes the first character, so an empty value throws.
        if (char.class.equals(type)) return new Character(v.charAt(0));
        // For a primitive type, this boxes the default element of a one-element array to get the
        // wrapper class (int gives Integer), then calls its static valueOf(String) on the trimmed
        // text, so " 42 " becomes 42.
        Class wrapper = Array.get(Array.newInstance(type, 1), 0).getClass();
        return wrapper.getMethod("valueOf", new Class[] { String.class }).invoke(null, new Object[] { v.trim() });
    }
}
