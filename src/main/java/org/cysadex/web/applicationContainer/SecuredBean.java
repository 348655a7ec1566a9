/*
 * Base for beans that need a logged-in session. passSecurityCheck, which BeanRequestHandler calls
 * before any parameters are set, takes the Passport from the session attribute passport and
 * refuses the request when it is absent or not logged in. The URL helpers read that stored
 * passport, so they depend on the check having run.
 */
package org.cysadex.web.applicationContainer;

import javax.servlet.http.HttpServletRequest;

import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.controller.Secured;

/**
 * A bean that only a logged-in passport may use.
 */
public abstract class SecuredBean extends GenericBean implements Secured
{
    protected Passport passport = null;

    public boolean passSecurityCheck(HttpServletRequest req)
    {
        passport = (Passport) req.getSession().getAttribute("passport");
        return null != passport && passport.getIsLogin();
    }

    public String getAppBase()
    {
        return passport.getSystemProperty("appbase");
    }

    public String getGuiBase()
    {
        return passport.getSystemProperty("skin");
    }

    public String calculateURL(String path)
    {
        return getAppBase() + getGuiBase() + path;
    }

    public String getCurrentServiceProperty(String key)
    {
        return passport.getCurrentServiceDescriptor().getEnviromentParameter(key);
    }
}
