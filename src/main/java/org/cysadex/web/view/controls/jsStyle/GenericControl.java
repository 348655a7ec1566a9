/*
 * Renders a panel as an outer table: the printformHead hook, a grey caption bar with the caption
 * on the left and the buttons on the right, the rows that printBody writes, an optional note row,
 * and then printformTail. Subclasses supply printBody with whole table rows and may override the
 * empty head and tail hooks.
 */
package org.cysadex.web.view.controls.jsStyle;

import java.util.ArrayList;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

/**
 * A captioned panel: a caption bar with buttons, the body rows, then a note.
 */
public abstract class GenericControl extends WebControl
{
    protected String    caption = null;
    protected String    note    = null;
    protected ArrayList buttons = new ArrayList();

    public void setCaption(String caption)      { this.caption = caption; }
    public void setNote(String note)            { this.note = note; }
    public void addAButton(ButtonElement button){ buttons.add(button); }

    protected abstract void printBody(JspWriter out) throws Exception;

    protected void printformHead(JspWriter out) throws Exception { }
    protected void printformTail(JspWriter out) throws Exception { }

    public void render(JspWriter out) throws Exception
    {
        printformHead(out);
        out.println("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">");
        out.println("<tr>");
        out.println("  <td>");
        out.println("    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" bgcolor=\"#cccccc\">");
        out.println("      <tr>");
        // A null caption gives an empty bold cell, so the bar keeps its layout.
        out.println("        <td nowrap class=\"bigger\"><b>" + (null == caption ? "" : caption) + "</b></td>");
        out.println("        <td nowrap align=\"right\">");
        // Buttons render in the order addAButton was called.
        for (int i = 0; i < buttons.size(); i++)
        {
            ((ButtonElement) buttons.get(i)).render(out);
        }
        out.println("        </td>");
        out.println("      </tr>");
        out.println("    </table>");
        out.println("  </td>");
        out.println("</tr>");
        printBody(out);
        // The note row appears only for a non-null, non-empty note.
        if (null != note && !"".equals(note))
        {
            out.println("<tr><td class=\"smallest\">" + note + "</td></tr>");
        }
        out.println("</table>");
        printformTail(out);
    }
}
