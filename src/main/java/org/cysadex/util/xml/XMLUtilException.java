/*
 * Checked exception of XMLUtil when parsing fails, carrying the message.
 */
package org.cysadex.util.xml;

public class XMLUtilException extends Exception
{
    public XMLUtilException(String msg)
    {
        super(msg);
    }
}
