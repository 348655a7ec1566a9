/*
 * Holds a global count of open connections, raised when RDBMSFactory opens one, lowered by the
 * closers in RDBMSFactory and LicenseKeyDAO, and logged at debug level.
 */
package org.cysadex.services.dbService;

import org.apache.log4j.Category;

/**
 * Counts the open database connections.
 */
public class DBConnectionCount
{
    public static int ConnectCount = 0;

    private static Category log = Category.getInstance(DBConnectionCount.class);

    public static void printConnectionCount(String where)
    {
        log.debug("[" + where + "] open connections: " + ConnectCount);
    }
}
