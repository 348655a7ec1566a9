/*
 * Checked exception of the data layer, carrying only a message.
 */
package org.cysadex.services.dbService;

public class DataAccessException extends Exception
{
    public DataAccessException(String msg)
    {
        super(msg);
    }
}
