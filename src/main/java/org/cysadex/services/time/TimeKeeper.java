/*
 * Singleton that returns the current time as a new Date on each call.
 */
package org.cysadex.services.time;

import java.util.Date;

/**
 * The system clock.
 */
public class TimeKeeper
{
    private static TimeKeeper me = new TimeKeeper();

    public static TimeKeeper getInstance()
    {
        return me;
    }

    public Date getTime()
    {
        return new Date();
    }
}
