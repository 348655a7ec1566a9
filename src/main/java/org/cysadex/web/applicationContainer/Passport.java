/*
 * Declares what a session's login exposes to beans: the domain and login flag, the service
 * descriptors, service loading, and four property layers (runtime, system, user, default) that are
 * read by key. PassportBean implements it, and SecuredBean reads it from the session attribute
 * passport.
 */
package org.cysadex.web.applicationContainer;

import java.util.Map;

import org.cysadex.services.servicemgr.Service;
import org.cysadex.services.servicemgr.ServiceDescriptor;

/**
 * What a session knows of its logged-in user: the domain, the services and the properties.
 */
public interface Passport
{
    public Service loadService(String name);

    public String getDomain();

    public boolean getIsLogin();

    public ServiceDescriptor getCurrentServiceDescriptor();

    public ServiceDescriptor[] getAllServiceDescriptors();

    public ServiceDescriptor[] getAvailableServiceDescriptors();

    public Map getAllServiceDescriptorsMap();

    /**
     * Runtime properties are the only layer with a setter here; the account and domain beans use
     * it to store the page key right.
     */
    public void setRuntimeProperty(String key, String value);

    public String getRuntimeProperty(String key);

    public String getSystemProperty(String key);

    public String getUserProperty(String key);

    public String getDefaultProperty(String key);
}
