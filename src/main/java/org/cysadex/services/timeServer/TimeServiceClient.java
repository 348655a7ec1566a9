package org.cysadex.services.timeServer;

import java.util.Date;

/**
 * Observer of the time server.
 */
public interface TimeServiceClient
{
    /**
     * Notify the client of the current time.
     */
    public void timeUp(Date now);

}
