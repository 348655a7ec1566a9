/*
 * Renders a tree leaf by overriding NavigationNode's drawing hooks: a style key, an icon chosen by
 * the inherited expanded flag, a cell break, and a connector image chosen by whether the leaf is
 * its parent's last child. Leaves print no action links, so clicking them cannot open or close
 * anything.
 */
package org.cysadex.web.view.controls.jsStyle.navigationTree;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * Leaf的呈现风格
 * Leaf必须有父亲
 */

public class LeafStyleImpl extends NavigationNode{

    /**
     * Connector paths are relative and get prefixed with codeBase when printed; LAST_LEAF_END
     * draws the corner shape that ends a branch.
     */
    private static String LEAF_END = "/images/node.gif";
    private static String LAST_LEAF_END = "/images/lastnode.gif";  
    private String vertlineEnd = null;
    /**
     * @return java.lang.String
     */
    protected String getStyle() {
        return "LEAFSTYL";
    }

    /** 输出结点的图标
     * @param out
     * @exception IOException
     * @return void
     */
    protected void printMyIcon(JspWriter out )throws IOException{

        //当我是一个结点的时候，我有两张图标，一张开一张关

        String image4Use = null;

        // Leaves still honour the expanded flag, so iconOpen is used if the flag was set, for
        // example by openNode; unlike the connector, these icon paths are printed without the
        // codeBase prefix.
        if(isExpanded == true){
            image4Use = iconOpen;
        }else{
            image4Use = iconClose;
        }

        out.print("<img src=\"" + image4Use + "\"");
        out.print(" alt=\"ADMIN\"");
        out.print(" border=\"0\">");
    }

    /**
     * @param out 
     * @exception IOException 
     * @return void
     */
     protected void printSpacer(JspWriter out )throws IOException{
        out.print("</td>");
        out.print("<td nowrap>");
     }

    /**
     * 输出结点的连线末端
     * @param out
     * @exception IOException
     * @return void
     */
      protected void printVertlineEnd(JspWriter out )throws IOException{
        // The choice is stored in the vertlineEnd field, so it holds whichever image was printed
        // most recently.
        if(isTheLastNode == true ){
            vertlineEnd = LAST_LEAF_END;
        }else{
            vertlineEnd = LEAF_END;
        }

        // The fixed 16 by 22 size keeps leaf connectors lined up with the rows of the tree.
        out.print("<img src=\"" + codeBase  + vertlineEnd + "\"");
        out.print(" width=\"16\"");
        out.print(" height=\"22\">");
    }


}
