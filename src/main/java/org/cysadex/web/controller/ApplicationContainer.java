/*
 * Supplies one process-wide container, created on first use by loading a fixed implementation
 * class reflectively. It declares the lifecycle, manager-lookup and login operations that
 * implementation must provide. The controller servlet in this package gets the container and calls
 * init at startup, then calls destory at shutdown.
 */
package org.cysadex.web.controller;

import org.cysadex.services.accountmgr.UserManager;
import org.cysadex.services.servicemgr.ServiceManager;
import org.cysadex.web.applicationContainer.MessageManager;
import org.cysadex.web.applicationContainer.PassportBean;

public abstract  class  ApplicationContainer{

    private static Object lock = new Object();
    private static ApplicationContainer myInstance = null;

    /**
     * Double-checked creation under a lock: the second null test stops two threads that both
     * passed the first test from each creating an instance. If loading or instantiating the class
     * fails, the error is printed and null is returned, and a later call tries again.
     */
    public static ApplicationContainer getContainer(){
        if(null == myInstance){
            synchronized(lock){
                if(null == myInstance){
                    try{

                        myInstance = (ApplicationContainer)
                                Class.forName("org.cysadex.web.applicationContainer.ApplicationContainerImpl")
                                .newInstance();
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }

                }
            }
        }
        return myInstance;
    }

    public abstract void init();
    public abstract void destory();

    public abstract MessageManager getMessageManager();

    public abstract ServiceManager getServiceManager();

    public abstract UserManager getUserManager(String ip);

    public abstract boolean prepareLoginInformation(PassportBean passport);
    public abstract boolean login(PassportBean passport);
    public abstract boolean logout(PassportBean passport);
}
