package org.cysadex.services.accountmgr;

/**
 * An exception that indicates an error occurred trying to read or write data.
 */
public class AccountDataAccessException extends Exception
{
    /**
     * Constructs a new <code>AccountDataAccessException</code> with no detail 
     * message.
     */
    public AccountDataAccessException() 
    {
        super();
    }

    /**
     * Constructs a new <code>AccountDataAccessException</code> with the given detail 
     * message.
     *
     * @param  s  describes the exception.
     */
    public AccountDataAccessException(String s) 
    {
        super(s);
    }
}
