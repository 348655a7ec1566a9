/*
 * Renders a branch node that has children by overriding NavigationNode's hooks. Both the folder
 * icon and the connector image depend on the inherited isExpanded flag, and the connector also
 * depends on isTheLastNode. When navigationActionLink is set, each image is wrapped in a link that
 * carries the opposite action, so a click toggles the node.
 */
package org.cysadex.web.view.controls.jsStyle.navigationTree;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * Node的呈现
 * Node必须有根，有父亲，有儿子，有字节点
 */
public class NodeStyleImpl extends NavigationNode{

    /**
     * Each constant's name and file name describe different states. The code picks NODE_OPENED_END
     * when the node is expanded, which prints node_cls.gif.
     */
    private static String NODE_CLOSED_END = "/images/node_opn.gif";
    private static String NODE_OPENED_END = "/images/node_cls.gif";
    private static String LAST_NODE_CLOSED_END = "/images/lastnode_opn.gif";
    private static String LAST_NODE_OPENED_END = "/images/lastnode_cls.gif";

    String vertlineEnd = null;

    protected String getStyle(){
        return "NODESTYL";
    }

    protected void printSpacer( JspWriter out )throws IOException{

        out.print("</td>");
        out.print("<td valign=\"middle\" align=\"left\" nowrap>");

    }
    /** 输出结点的图标
     */

    protected void printMyIcon(JspWriter out )throws IOException{

        //当我是一个结点的时候，我有两张图标，一张开一张关

        String actionType = null;
        String image4Use = null;

        // The action is the reverse of the current state, so an expanded node links to "close" and
        // a collapsed one links to "open".
        if(isExpanded == true){
            actionType = "close";
            image4Use = iconOpen;
        }else{
            actionType = "open";
            image4Use = iconClose;
        }

        if( null == navigationActionLink ){
            out.print("<img src=\"" + image4Use + "\"");
            out.print(" border=\"0\">");
        }else{

            // With the link "tree.do", an expanded node "a.b" prints
            // "tree.do?actiontype=close&&targetID=a.b". The id goes into the link as it is.
            out.print("<a href=\"" + navigationActionLink + "?actiontype=" + actionType
                            + "&&targetID=" + this.getId() + "\">" );

            out.print("<img src=\"" + image4Use + "\"");
            out.print(" border=\"0\">");

            out.print("</a>");
        }
    } 

    /** 输出结点的连线末端
     */
    protected void printVertlineEnd(JspWriter out )throws IOException{
        //当我是一个结点的时候，我有两张图标，一张开一张关

        String actionType = null;

        // The two flags give four combinations, and each picks its own connector image.
        if (isExpanded == true) {
            actionType = "close";
            if(isTheLastNode == true ){
                vertlineEnd = LAST_NODE_OPENED_END;
            }else{
                vertlineEnd = NODE_OPENED_END;
            }
        } else {
            actionType = "open";
            if(isTheLastNode == true ){
                vertlineEnd = LAST_NODE_CLOSED_END;
            }else{
                vertlineEnd = NODE_CLOSED_END;
            }
        }

        // Unlike the icon, the connector path is prefixed with codeBase.
        if( null == navigationActionLink ){
            out.print("<img src=\"" + codeBase + vertlineEnd + "\"");
            out.print(" border=\"0\">");
        }else{

            out.print("<a href=\"" + navigationActionLink + "?actiontype=" + actionType
                            + "&&targetID=" + this.getId() + "\">" );

            out.print("<img src=\"" + codeBase + vertlineEnd + "\"");
            out.print(" border=\"0\">");

            out.print("</a>");
        }
    }


}
