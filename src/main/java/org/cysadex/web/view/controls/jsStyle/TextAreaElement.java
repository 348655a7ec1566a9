/*
 * Prints a textarea with an escaped id, name and content. It is sized by rows and cols, which are
 * 4 by 40 unless set, and it is marked readonly on request.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

public class TextAreaElement extends FormElement
{
    private String      name       = null;
    private String      value      = null;
    private String      rows       = "4";
    private String      cols       = "40";
    private boolean     isReadOnly = false;

    public void setName(String name)              { this.name = name; }
    public void setValue(String value)            { this.value = value; }
    public void setRows(String rows)              { this.rows = rows; }
    public void setCols(String cols)              { this.cols = cols; }
    public void setIsReadOnly(boolean isReadOnly) { this.isReadOnly = isReadOnly; }

    protected void printBody(JspWriter out) throws Exception
    {
        // rows and cols go in exactly as given. The value sits between the tags rather than in an
        // attribute, so the element shows it as its initial text.
        out.print("<textarea id=\"" + escape(id) + "\" name=\"" + escape(name) + "\" rows=\"" + rows
                + "\" cols=\"" + cols + "\"" + (isReadOnly ? " readonly" : "") + ">" + escape(value) + "</textarea>");
    }
}
