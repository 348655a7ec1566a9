/*
 * Runs the application: init calls firstStart and then starts the server services, and destory
 * stops them. The ServiceManager is made lazily under the object's lock and supplies each domain's
 * AccountManager service as its UserManager. login checks the credentials through that
 * UserManager, fills the passport, and registers the session with SignOnManager when the passport
 * ends up logged in. logout unregisters the session and always clears the passport.
 */
package org.cysadex.web.applicationContainer;

import java.util.Properties;

import org.cysadex.services.accountmgr.SignOnManager;
import org.cysadex.services.accountmgr.User;
import org.cysadex.services.accountmgr.UserManager;
import org.cysadex.services.config.Config;
import org.cysadex.services.domainMgr.Domain;
import org.cysadex.services.domainMgr.DomainManager;
import org.cysadex.services.servicemgr.ServiceManager;
import org.cysadex.util.ExceptionBroadcast;
import org.cysadex.web.controller.ApplicationContainer;

/**
 * The application: its services, the account managers of the domains, login and logout.
 */
public class ApplicationContainerImpl extends ApplicationContainer
{
    /**
     * The id of the domain that firstStart creates.
     */
    public static final String ENGINEERS_DOMAIN = "SCRM";

    private ServiceManager serviceManager = null;
    private MessageManager messageManager = new MessageManager();

    public void init()
    {
        firstStart();
        getServiceManager().startServerServices();
    }

    public void destory()
    {
        getServiceManager().stopServerServices();
    }

    /**
     * On an empty database, create the engineers' domain with its users.
     */
    void firstStart()
    {
        try
        {
            DomainManager dm = new DomainManager(ENGINEERS_DOMAIN);
            // Failures here are swallowed inside DomainManager; if the table is missing, getDomain
            // then throws and the catch below logs it.
            dm.createDomainTable();
            // Runs only when the domain row is absent, so later starts create nothing.
            if (null == dm.getDomain(ENGINEERS_DOMAIN))
            {
                Domain d = new Domain();
                d.setId(ENGINEERS_DOMAIN);
                // Sets the fields by column name through reflection; an unknown column would
                // throw.
                d.set("name", "Engineers");
                d.set("description", "The engineers' domain");
                dm.createDomain(d);
                // Runs only after createDomain has set up the domain's accounts and stored its
                // row.
                UserManager.createEngineer();
            }
        }
        catch (Exception e)
        {
            // Logged only, so init still goes on to start the services.
            ExceptionBroadcast.print(e);
        }
    }

    public MessageManager getMessageManager()
    {
        return messageManager;
    }

    public synchronized ServiceManager getServiceManager()
    {
        if (null == serviceManager)
        {
            try
            {
                serviceManager = new ServiceManager();
            }
            catch (Exception e)
            {
                // serviceManager stays null, so the next call tries again.
                throw new RuntimeException(e.getMessage());
            }
        }
        return serviceManager;
    }

    public UserManager getUserManager(String domain)
    {
        return (UserManager) getServiceManager().getService("AccountManager", domain, null);
    }

    public boolean prepareLoginInformation(PassportBean passport)
    {
        Properties system = new Properties();
        // The bundle is copied into a new Properties, so adding skin leaves the bundle unchanged.
        system.putAll(messageManager.getBundle("system"));
        system.setProperty("skin", Config.getInstance().getProperty("skin"));
        passport.prepare(system, messageManager.getBundle("default"));
        return true;
    }

    public boolean login(PassportBean passport)
    {
        try
        {
            UserManager um = getUserManager(passport.getDomain());
            User u = um.logon(passport.getUser(), passport.getPassword());
            // A null user means the credentials were rejected.
            if (null == u) return false;
            Properties user = new Properties();
            user.setProperty("userid", u.getID());
            user.setProperty("domain", passport.getDomain());
            passport.setLogin(user, um.getResourceIDSetByUID(u.getID()), u.getDefaultService());
            // setLogin may still leave the passport logged out; the session is registered only
            // when it is logged in.
            if (passport.getIsLogin())
                SignOnManager.getInstance(passport.getDomain()).login(u.getID(), passport.getSessionId());
            return passport.getIsLogin();
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
            // Any failure, such as an unknown domain, is logged and reported as a failed login.
            return false;
        }
    }

    public boolean logout(PassportBean passport)
    {
        // SignOnManager is told only about logged-in passports, but the passport is cleared either
        // way.
        if (passport.getIsLogin())
            SignOnManager.getInstance(passport.getDomain()).logout(passport.getSessionId());
        passport.clear();
        return true;
    }
}
