/*
 * Checked exception of DomainManager, wrapping lower-level failures by their message.
 */
package org.cysadex.services.domainMgr;

public class DomainDataAccessException extends Exception
{
    public DomainDataAccessException(String msg)
    {
        super(msg);
    }
}
