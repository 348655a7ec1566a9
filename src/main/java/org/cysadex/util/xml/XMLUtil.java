/*
 * Parses an XML string into a DOM Document using XmlRWUtil's default builder, and reports any
 * failure as XMLUtilException with only the message.
 */
package org.cysadex.util.xml;

import java.io.StringReader;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XMLUtil
{
    public static Document xml2dom(String xml) throws XMLUtilException
    {
        try
        {
            return XmlRWUtil.newBuilder().parse(new InputSource(new StringReader(xml)));
        }
        catch (Exception e)
        {
            throw new XMLUtilException(e.getMessage());
        }
    }
}
