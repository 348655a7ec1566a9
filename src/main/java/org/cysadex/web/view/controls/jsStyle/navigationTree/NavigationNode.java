/*
 * Builds and renders a navigation tree in which each node prints itself as a one-row table and
 * then, when expanded, its children beneath it. createNewNode picks a concrete style by type. The
 * subclasses supply the CSS class and the line, spacer and icon pieces, which render prints in a
 * fixed order. Children are held as subcontrols, so adding and removing them go through the
 * WebControl list and map. The parent link lets a node report its parent's id or drop the parent.
 */
package org.cysadex.web.view.controls.jsStyle.navigationTree;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.jsStyle.FormElement;

/**
 * A node of a navigation tree: one row with its lines, icon and caption,
 * followed by its children when it is expanded.
 */
public abstract class NavigationNode extends WebControl{

    protected boolean isExpanded = false;
    protected boolean isTheLastNode = false;
    protected boolean onFocus = false;
    protected String iconOpen = null;
    protected String iconClose = null;
    protected String navigationActionLink = null;
    protected String actionLink = null;
    protected String codeBase = "";
    protected String caption = null;
    protected String description = null;
    protected int type = 0;
    protected int level = 0;

    /**
     * 0: root, 1: base, 2: node, 3: leaf
     */
    public static NavigationNode createNewNode(int type){
        // Any type other than 0, 1 or 2, including a negative one, yields a leaf.
        switch (type){
            case 0: return new RootStyleImpl();
            case 1: return new BaseStyleImpl();
            case 2: return new NodeStyleImpl();
            default: return new LeafStyleImpl();
        }
    }

    public void setCaption(String caption){ this.caption = caption; }
    public void setDescription(String description){ this.description = description; }
    public void setActionLink(String actionLink){ this.actionLink = actionLink; }
    public void setNavigationActionLink(String link){ this.navigationActionLink = link; }
    public void setType(int type){ this.type = type; }
    public void setLevel(int level){ this.level = level; }
    public void setCodeBase(String codeBase){ this.codeBase = codeBase; }
    public void setIconOpen(String iconOpen){ this.iconOpen = iconOpen; }
    public void setIconClose(String iconClose){ this.iconClose = iconClose; }
    public void setIsExpanded(boolean isExpanded){ this.isExpanded = isExpanded; }
    public void setIsTheLastNode(boolean isTheLastNode){ this.isTheLastNode = isTheLastNode; }
    public boolean getIsTheLastNode(){ return isTheLastNode; }
    public void setOnFocus(boolean onFocus){ this.onFocus = onFocus; }

    public void addChildNode(NavigationNode node){
        addASubcontrol(node);
    }

    public void removeChildNode(String id){
        // The loop walks from the end, so removing an entry does not shift the entries still to be
        // checked. Every child with a matching id is removed, and id must not be null.
        for (int i = mySubcontrols.size() - 1; i >= 0; i--){
            if (id.equals(((WebControl) mySubcontrols.get(i)).getId())){
                mySubcontrols.remove(i);
            }
        }
        // The id map is cleared too, so lookups through it no longer find the child.
        mySubcontrolsMap.remove(id);
    }

    public NavigationNode removeParent(){
        // The parent is cast, so it must be a NavigationNode. Only this node's reference is
        // cleared; the parent's child list is left unchanged.
        NavigationNode p = (NavigationNode) parent;
        parent = null;
        return p;
    }

    public String getParentId(){
        // Null for a root, or for a node whose parent has been removed.
        return (null == parent) ? null : parent.getId();
    }

    protected abstract String getStyle();
    protected abstract void printMyIcon(JspWriter out) throws IOException;
    protected abstract void printSpacer(JspWriter out) throws IOException;
    protected abstract void printVertlineEnd(JspWriter out) throws IOException;

    public void render(JspWriter out) throws Exception{
        out.print("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"" + getStyle() + "\"><tr><td nowrap>");
        // Each level adds four non-breaking spaces, so a level 2 node starts eight spaces in.
        for (int i = 0; i < level; i++){
            out.print("&nbsp;&nbsp;&nbsp;&nbsp;");
        }
        // The hooks run in this order: vertical line end, spacer, then icon, each written by the
        // concrete style.
        printVertlineEnd(out);
        printSpacer(out);
        printMyIcon(out);
        out.print("&nbsp;");
        // A focused node's caption is bold; the caption is escaped either way.
        String text = onFocus ? "<b>" + FormElement.escape(caption) + "</b>" : FormElement.escape(caption);
        // With an action link, the caption becomes a link that opens in the mainFrame window and
        // carries the description as its title when one is set. Without a link, the caption is
        // plain text.
        if (null != actionLink){
            out.print("<a href=\"" + FormElement.escape(actionLink) + "\" target=\"mainFrame\" class=\"smaller\""
                    + (null == description ? "" : " title=\"" + FormElement.escape(description) + "\"") + ">" + text + "</a>");
        }else{
            out.print("<span class=\"smaller\">" + text + "</span>");
        }
        out.println("</td></tr></table>");
        // Children render after the closing table, each as its own table, so a collapsed node
        // hides the whole subtree below it.
        if (isExpanded){
            renderSubcontrols(out);
        }
    }
}
