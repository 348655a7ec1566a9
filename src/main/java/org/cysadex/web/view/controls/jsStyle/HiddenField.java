/*
 * Prints a single hidden input tag, then a line break, with a name and value that each go through
 * FormElement.escape before being placed in their attributes.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

public class HiddenField extends WebControl
{
    private String name  = null;
    private String value = null;

    public HiddenField()
    {
    }

    public void setName(String name)   { this.name = name; }
    public void setValue(String value) { this.value = value; }

    public void render(JspWriter out) throws Exception
    {
        out.println("<input type=\"hidden\" name=\"" + FormElement.escape(name) + "\" value=\""
                + FormElement.escape(value) + "\">");
    }
}
