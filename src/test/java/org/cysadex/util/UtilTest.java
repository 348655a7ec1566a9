/*
 * Covers SMUtility.splitByToken, with empty tokens kept or dropped, and XmlRWUtil node selection
 * by absolute and relative paths.
 */
package org.cysadex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.cysadex.util.xml.XmlRWUtil;
import org.junit.Test;
import org.w3c.dom.Element;

public class UtilTest {
    @Test
    public void splitByTokenKeepsOrDropsEmptyTokens() {
        // With true, empties are kept. The gap between two adjacent separators and the space after
        // a trailing one each give "", so "b=||c=3|" yields "b=", "", "c=3", "".
        assertArrayEquals(new String[] { "a=1", "b=", "", "c=3", "" },
                SMUtility.splitByToken("a=1|b=||c=3|", "|", true));
        // Each character of the delimiter string splits on its own, so "1,2//3," splits on both
        // comma and slash. With false, the empty token from "//" and the one after the trailing
        // comma are dropped.
        assertArrayEquals(new String[] { "1", "2", "3" }, SMUtility.splitByToken("1,2//3,", ",/", false));
        // The two-argument form is expected to drop empty tokens, leading ones included.
        assertArrayEquals(new String[] { "x", "y" }, SMUtility.splitByToken("|x||y", "|"));
        // A null input gives an empty array, not null.
        assertEquals(0, SMUtility.splitByToken(null, "|", true).length);
    }

    @Test
    public void xmlPathsSelectAbsoluteAndRelativeNodes() throws Exception {
        String xml = "<mappings><uri path='/a.wf'><property name='p1' value='1'/><property name='p2' value='2'/>"
                + "</uri><uri path='/b.wf'/><other><property name='x' value='x'/></other></mappings>";
        ArrayList uris = XmlRWUtil.getNodesFromDocument(XmlRWUtil.read(new ByteArrayInputStream(xml.getBytes())),
                "/mappings/uri");
        // The absolute path from the document root picks only uri children of mappings, in
        // document order.
        assertEquals(2, uris.size());
        assertEquals("/b.wf", ((Element) uris.get(1)).getAttribute("path"));
        // A path without a leading slash is resolved from the given element. The property under
        // other is therefore not counted, and a uri with no children gives an empty list.
        ArrayList props = XmlRWUtil.getNodesFromDocument((Element) uris.get(0), "property");
        assertEquals(2, props.size());
        assertEquals("p2", ((Element) props.get(1)).getAttribute("name"));
        assertEquals(0, XmlRWUtil.getNodesFromDocument((Element) uris.get(1), "property").size());
    }
}
