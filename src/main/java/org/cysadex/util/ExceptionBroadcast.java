package org.cysadex.util;

import org.apache.log4j.Category;

/**
 * Reports a caught exception: its message and stack trace go to the log.
 */
public class ExceptionBroadcast
{
    private static Category log = Category.getInstance(ExceptionBroadcast.class);

    public static void print(Throwable t)
    {
        if (null == t) return;
        log.error(t.toString(), t);
    }
}
