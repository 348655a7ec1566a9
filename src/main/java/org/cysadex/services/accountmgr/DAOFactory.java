package org.cysadex.services.accountmgr;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Properties;

/**
 * A factory class for creating data access objects for user account data.
 */
public abstract class DAOFactory
{
    private static Hashtable myFactorys = new Hashtable();

    /*
    Constructs a new  factory which produces DAOs for the domain specified by
    the DAOFactory.domain property, using the class named by the
    DAOFactory.classname property. Returns null if the factory can't be loaded.
    */
    public static DAOFactory getFactory(Properties props)
    {
        DAOFactory daofac = null;
       
        String domainName = props.getProperty(
         "DAOFactory.domain");
        String className = props.getProperty(
         "DAOFactory.classname");
        
        try
        {
            Class daoFactoryClass = Class.forName(className);
            Class[] formalParmsCls = {domainName.getClass()};
            Constructor constructor = 
             daoFactoryClass.getConstructor(formalParmsCls);
            Object[] argList = {domainName};
            daofac = (DAOFactory) constructor.newInstance(argList);
        }
        catch (Exception e)
        {
           System.out.println("[DAOFactory::getFactory] " +
             "Unable to load dao : " + e.getMessage());           
        }
        
       return daofac;        
    }

    /**
     * Retrieve the data access object for managing <code>User</code> objects.
     *
     * @return an object that can be used to manage user data
     */
    public abstract UserDAO getUserDAO();
    
    /**
     * Retrieve the data access object for managing <code>Group</code> objects.
     *
     * @return an object that can be used to manage group data
     */
    public abstract GroupDAO getGroupDAO();
    
    /**
     * Retrieve the data access object for managing 
     * <code>Permission</code> objects
     *
     * @return an object that can be used to manage permission data
     */
    public abstract PermissionDAO getPermissionDAO();
    
}
