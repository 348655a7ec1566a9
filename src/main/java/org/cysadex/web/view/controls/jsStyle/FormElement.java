package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

/**
 * A titled form row: the title on the left, the input on the right.
 */
public abstract class FormElement extends WebControl
{
    protected String title = null;

    public void setTitle(String title) { this.title = title; }

    protected abstract void printBody(JspWriter out) throws Exception;

    public void render(JspWriter out) throws Exception
    {
        out.println("      <tr>");
        out.println("        <td nowrap class=\"smaller\">" + (null == title ? "&nbsp;" : title) + "</td>");
        out.print("        <td nowrap class=\"smaller\">");
        printBody(out);
        out.println("</td>");
        out.println("      </tr>");
    }

    /**
     * The text as an HTML attribute or content; null is empty.
     */
    public static String escape(String s)
    {
        if (null == s) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
