/*
 * Holds a session's login state and also serves as the login page's bean: the request handler
 * fills user, password and domain from the request parameters, then login() asks the application
 * container to authenticate. prepare() loads the system and default properties and fetches every
 * service descriptor; setLogin() then stores the user's properties and allowed service names and
 * picks the current service. The available list and the current descriptor are both derived from
 * allServices, filtered by serviceNames or looked up in a map that is rebuilt on each call, so
 * they follow the current value of those fields.
 */
package org.cysadex.web.applicationContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.cysadex.services.servicemgr.Service;
import org.cysadex.services.servicemgr.ServiceDescriptor;
import org.cysadex.web.controller.ApplicationContainer;
import org.cysadex.web.controller.GenericBean;

/**
 * The session's passport, and the bean of the login page.
 */
public class PassportBean extends GenericBean implements Passport
{
    static final long serialVersionUID = 4711296382979764930L;

    private String user = "";
    private String password = "";
    private String domain = "";
    private boolean isLogin = false;
    /**
     * Names of the services the user's groups hold; empty until setLogin, and clear() empties it
     * again.
     */
    private HashSet serviceNames = new HashSet();
    private String currentService = null;
    private Properties systemProps = new Properties();
    private Properties defaultProps = new Properties();
    private Properties userProps = new Properties();
    private Properties runtimeProps = new Properties();
    /**
     * Transient, so it is not written when the session is serialized; ensureResource() fills it
     * from the service manager.
     */
    private transient ServiceDescriptor[] allServices = new ServiceDescriptor[0];

    public void setUser(String user) { this.user = user; }
    public String getUser() { return user; }
    public void setPassword(String password) { this.password = password; }
    String getPassword() { return password; }
    public void setDomain(String domain) { this.domain = domain; }
    public String getDomain() { return domain; }
    public boolean getIsLogin() { return isLogin; }

    String getSessionId()
    {
        return _session.getId();
    }

    /**
     * Set by the container: the properties before login.
     */
    void prepare(Properties system, Properties defaults)
    {
        systemProps.putAll(system);
        defaultProps.putAll(defaults);
        ensureResource();
    }

    /**
     * Set by the container on a successful login: the user's properties and the
     * names of the services that the user's groups hold.
     */
    void setLogin(Properties user, Collection names, String defaultService)
    {
        userProps = user;
        serviceNames = new HashSet(names);
        // Must come after serviceNames is replaced, because the filter reads that field.
        ServiceDescriptor[] available = getAvailableServiceDescriptors();
        // The default service is used only if the user holds it; otherwise the first available
        // service in allServices order is used. With no available service, currentService stays
        // null and isLogin becomes false.
        currentService = serviceNames.contains(defaultService) ? defaultService
                : (available.length > 0 ? available[0].getName() : null);
        isLogin = null != currentService;
        // The password is emptied once the login is decided, so the session bean no longer holds
        // it.
        password = "";
    }

    void clear()
    {
        isLogin = false;
        serviceNames = new HashSet();
        currentService = null;
        userProps = new Properties();
        runtimeProps = new Properties();
    }

    public Service loadService(String name)
    {
        // Returns null for a name that is not among all services; the check uses the full list,
        // not just the user's available services.
        if (!getAllServiceDescriptorsMap().containsKey(name)) return null;
        return ApplicationContainer.getContainer().getServiceManager().getService(name, getDomain(), this);
    }

    public ServiceDescriptor getCurrentServiceDescriptor()
    {
        // Null when no service is current or when currentService is not in allServices.
        return (ServiceDescriptor) getAllServiceDescriptorsMap().get(currentService);
    }

    public ServiceDescriptor[] getAllServiceDescriptors()
    {
        return allServices;
    }

    public ServiceDescriptor[] getAvailableServiceDescriptors()
    {
        // Keeps the order of allServices, e.g. allServices [a, b, c] with serviceNames {c, a}
        // gives [a, c].
        ArrayList list = new ArrayList();
        for (int i = 0; i < allServices.length; i++)
        {
            if (serviceNames.contains(allServices[i].getName())) list.add(allServices[i]);
        }
        return (ServiceDescriptor[]) list.toArray(new ServiceDescriptor[0]);
    }

    public Map getAllServiceDescriptorsMap()
    {
        // A new map on every call; if two descriptors share a name, the later one wins.
        HashMap map = new HashMap();
        for (int i = 0; i < allServices.length; i++)
        {
            map.put(allServices[i].getName(), allServices[i]);
        }
        return map;
    }

    public void setRuntimeProperty(String key, String value) { runtimeProps.setProperty(key, value); }
    public String getRuntimeProperty(String key) { return runtimeProps.getProperty(key); }
    public String getSystemProperty(String key) { return systemProps.getProperty(key); }
    public String getUserProperty(String key) { return userProps.getProperty(key); }
    public String getDefaultProperty(String key) { return defaultProps.getProperty(key); }

    /**
     * BeanRequestHandler runs this once, on the bean's first request, before setRequest.
     */
    protected void init() throws Exception
    {
        ApplicationContainer.getContainer().prepareLoginInformation(this);
    }

    protected void destroy() throws Exception
    {
        ApplicationContainer.getContainer().logout(this);
    }

    protected void ensureResource()
    {
        allServices = ApplicationContainer.getContainer().getServiceManager().getAllServices();
    }

    protected boolean allowNoActionAccess()
    {
        return true;
    }

    public void setRequest(HttpServletRequest request)
    {
        super.setRequest(request);
        // Sets the system property appbase to the web application's context path on every request,
        // and getSystemProperty("appbase") then returns it.
        systemProps.setProperty("appbase", request.getContextPath());
    }

    /**
     * After a login, the key of the current service's start page.
     */
    protected String altPage()
    {
        // BeanRequestHandler looks up the returned key in the mapping properties, so the login
        // mapping needs a page entry under each service name.
        return ("login".equals(lastActiontype) && isLogin) ? currentService : null;
    }

    public void login() throws Exception
    {
        // A false result becomes an exception whose message is the default property login.fail;
        // the handler turns that into the ERR state and page.fail.
        if (!ApplicationContainer.getContainer().login(this))
            throw new Exception(defaultProps.getProperty("login.fail"));
    }

    public void logout()
    {
        ApplicationContainer.getContainer().logout(this);
    }
}
