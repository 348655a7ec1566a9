/*
 * Renders one HTML checkbox input followed by its value as label text, inside the titled row that
 * FormElement.render draws around printBody. Name and value go through FormElement.escape, so a
 * null name or value prints as empty.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

public class CheckBox extends FormElement
{
    private String  name        = null;
    private String  value       = null;
    private String  onClick     = null;
    private boolean isChecked   = false;

    public void    setName(String name)               { this.name = name; }
    public void    setValue(String value)             { this.value = value; }
    public String  getValue()                         { return value; }
    public void    setOnClick(String onClick)         { this.onClick = onClick; }
    public void    setIsChecked(boolean isChecked)    { this.isChecked = isChecked; }
    public boolean getIsChecked()                     { return isChecked; }

    protected void printBody(JspWriter out) throws Exception
    {
        // onClick is written as given and only when it is non-null, and checked is added only when
        // isChecked is true.
        out.print("<input type=\"checkbox\" name=\"" + escape(name) + "\" value=\"" + escape(value) + "\""
                + (null == onClick ? "" : " onClick=\"" + onClick + "\"") + (isChecked ? " checked" : "") + ">"
                + escape(value));
    }
}
