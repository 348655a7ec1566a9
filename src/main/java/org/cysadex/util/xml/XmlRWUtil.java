/*
 * DOM helpers that use a fresh default DocumentBuilder for each parse, plus an XPath query that
 * copies the matched nodes into an ArrayList. Query errors are logged rather than thrown.
 */
package org.cysadex.util.xml;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.cysadex.util.ExceptionBroadcast;

public class XmlRWUtil
{
    /**
     * A new factory and builder on each call; package-visible, and used by XMLUtil.
     */
    static DocumentBuilder newBuilder() throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder();
    }

    public static Document read(InputStream in) throws Exception
    {
        return newBuilder().parse(in);
    }

    /**
     * The nodes that the path selects from the given node, in document order.
     */
    public static ArrayList getNodesFromDocument(Node node, String xpath)
    {
        ArrayList list = new ArrayList();
        try
        {
            // An expression that is not a node set, such as count(//a), or a syntax error throws
            // here, so the list comes back empty; //item over three item elements gives three
            // entries.
            NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath()
                    .evaluate(xpath, node, XPathConstants.NODESET);
            for (int i = 0; i < nodes.getLength(); i++)
            {
                list.add(nodes.item(i));
            }
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
        }
        return list;
    }
}
