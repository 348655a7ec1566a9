/*
 * Singleton that loads each JDBC driver class once and returns an RDBMS that holds a URL and
 * credentials. getSystemRDBMS takes the four system.db settings from Config. Each getDBConnection
 * opens a new connection through DriverManager and raises DBConnectionCount; the caller must close
 * it and lower the count. executeUpdate opens its own connection for each call, binds every
 * parameter as a string, and closes the connection in finally, lowering the count. A driver that
 * fails to load is logged and not recorded, so a later call tries again.
 */
package org.cysadex.services.dbService;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.HashSet;

import org.cysadex.services.config.Config;
import org.cysadex.util.ExceptionBroadcast;

/**
 * Builds RDBMS objects on DriverManager.
 */
public class RDBMSFactory
{
    private static RDBMSFactory myInstance = new RDBMSFactory();

    private HashSet loadedDrivers = new HashSet();

    public static RDBMSFactory getInstance()
    {
        return myInstance;
    }

    /**
     * The system database named in the configuration.
     */
    public RDBMS getSystemRDBMS()
    {
        Config c = Config.getInstance();
        return getRDBMS(c.getProperty("system.db.url"), c.getProperty("system.db.user"),
                c.getProperty("system.db.password"), c.getProperty("system.db.driver"));
    }

    public RDBMS getRDBMS(String url, String user, String password, String driverClass)
    {
        // The lock guards the HashSet, which is shared by all callers of the singleton.
        synchronized (loadedDrivers)
        {
            // A null driver class skips loading and relies on drivers already registered.
            if (null != driverClass && !loadedDrivers.contains(driverClass))
            {
                try
                {
                    // Initialising the class lets a JDBC driver register itself with
                    // DriverManager.
                    Class.forName(driverClass);
                    loadedDrivers.add(driverClass);
                }
                catch (Exception e)
                {
                    // Only logged; the RDBMS is still returned, and the problem shows when a
                    // connection is opened.
                    ExceptionBroadcast.print(e);
                }
            }
        }
        return new DriverManagerRDBMS(url, user, password);
    }

    static class DriverManagerRDBMS implements RDBMS, java.io.Serializable
    {
        private String url, user, password;

        DriverManagerRDBMS(String url, String user, String password)
        {
            this.url = url;
            this.user = user;
            this.password = password;
        }

        public Connection getDBConnection() throws DataAccessException
        {
            try
            {
                Connection conn = DriverManager.getConnection(url, user, password);
                // Ownership of the connection passes to the caller, who must close it and lower
                // the count, as executeUpdate and LicenseKeyDAO.close do.
                DBConnectionCount.ConnectCount++;
                return conn;
            }
            catch (Exception e)
            {
                throw new DataAccessException(e.getMessage());
            }
        }

        public int executeUpdate(String sql) throws DataAccessException
        {
            // An empty parameter array means the binding loop does nothing.
            return executeUpdate(sql, new String[0]);
        }

        public int executeUpdate(String sql, String[] params) throws DataAccessException
        {
            Connection conn = getDBConnection();
            try
            {
                PreparedStatement ps = conn.prepareStatement(sql);
                for (int i = 0; i < params.length; i++)
                {
                    ps.setString(i + 1, params[i]);
                }
                int n = ps.executeUpdate();
                ps.close();
                return n;
            }
            catch (Exception e)
            {
                throw new DataAccessException(e.getMessage());
            }
            finally
            {
                try
                {
                    conn.close();
                    // The guard keeps the shared count from going below zero.
                    if (DBConnectionCount.ConnectCount > 0) DBConnectionCount.ConnectCount--;
                }
                catch (Exception e)
                {
                    ExceptionBroadcast.print(e);
                }
            }
        }
    }
}
