/*
 * Prints a text input, or in display-only mode just the escaped value as plain text. Either form
 * is followed by an optional unit after a non-breaking space. size and maxLength default to 20 and
 * 255.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

public class TextField extends FormElement
{
    private String      name        = null;
    private String      value       = null;
    private String      size        = "20";
    private String      maxLength   = "255";
    private String      unit        = null;
    private boolean     isReadOnly  = false;
    private boolean     displayOnly = false;

    public void setName(String name)                { this.name = name; }
    public void setValue(String value)              { this.value = value; }
    public void setSize(String size)                { this.size = size; }
    public void setMaxLength(String maxLength)      { this.maxLength = maxLength; }
    public void setUnit(String unit)                { this.unit = unit; }
    public void setIsReadOnly(boolean isReadOnly)   { this.isReadOnly = isReadOnly; }
    public void setDisplayOnly(boolean displayOnly) { this.displayOnly = displayOnly; }

    protected void printBody(JspWriter out) throws Exception
    {
        // Display-only output contains no input, so nothing under this name is submitted with the
        // form.
        if (displayOnly)
        {
            out.print(escape(value));
        }
        else
        {
            out.print("<input type=\"text\" id=\"" + escape(id) + "\" name=\"" + escape(name) + "\" value=\""
                    + escape(value) + "\" size=\"" + size + "\" maxLength=\"" + maxLength + "\""
                    + (isReadOnly ? " readonly" : "") + ">");
        }
        // A null unit and an empty unit are both skipped, so neither adds a trailing space. A unit
        // of kg makes the output end in &nbsp;kg.
        if (null != unit && !"".equals(unit))
        {
            out.print("&nbsp;" + escape(unit));
        }
    }
}
