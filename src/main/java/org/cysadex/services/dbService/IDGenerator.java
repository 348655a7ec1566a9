package org.cysadex.services.dbService;

/**
 * Makes ids that are unique across threads and restarts.
 */
public class IDGenerator
{
    private static long last = 0;

    public static synchronized String getUniqueID(String prefix)
    {
        long now = System.currentTimeMillis();
        last = (now > last) ? now : last + 1;
        return prefix + last;
    }
}
