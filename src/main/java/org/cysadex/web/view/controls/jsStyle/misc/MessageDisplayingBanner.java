/*
 * Prints the text as a bold paragraph in a font of the given colour, which is black unless set.
 */
package org.cysadex.web.view.controls.jsStyle.misc;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

/**
 * A message in its colour, shown above a form.
 */
public class MessageDisplayingBanner extends WebControl
{
    private String text  = null;
    private String color = "#000000";

    public MessageDisplayingBanner()
    {
    }

    public void setText(String text)   { this.text = text; }
    public void setColor(String color) { this.color = color; }

    public void render(JspWriter out) throws Exception
    {
        // A null text prints an empty bold paragraph rather than the word null.
        out.println("<p class=\"bigger\"><font color=\"" + color + "\"><b>" + (null == text ? "" : text)
                + "</b></font></p>");
    }
}
