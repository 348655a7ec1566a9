/*
 * Prints one radio input for each entry of values, all sharing one name. Each input is followed by
 * the label at the same index of displayNames and, in vertical layout, by a line break.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

/**
 * Radio buttons of one name, one of them selected.
 */
public class RadioButtonGroup extends FormElement
{
    private String   name          = null;
    private String   selectedValue = null;
    private String[] values        = new String[0];
    private String[] displayNames  = new String[0];
    private boolean  isVertical    = false;

    public void setName(String name)                   { this.name = name; }
    public void setSelectedValue(String selectedValue) { this.selectedValue = selectedValue; }
    public void setValues(String[] values)             { this.values = values; }
    public void setDisplayNames(String[] displayNames) { this.displayNames = displayNames; }
    public void setIsVertical(boolean isVertical)      { this.isVertical = isVertical; }

    protected void printBody(JspWriter out) throws Exception
    {
        for (int i = 0; i < values.length; i++)
        {
            // Ids are the element id with the index appended, so id c gives c0, c1 and so on.
            // displayNames must be at least as long as values, and no value may be null, or this
            // line throws. Only a value equal to selectedValue is checked, so a null selectedValue
            // checks none.
            out.print("<input id=\"" + escape(id + i) + "\" type=\"radio\" name=\"" + escape(name) + "\" value=\""
                    + escape(values[i]) + "\"" + (values[i].equals(selectedValue) ? " checked" : "") + ">"
                    + escape(displayNames[i]));
            // Horizontal groups still end each button with a newline, which HTML renders as a
            // space.
            out.println(isVertical ? "<br>" : "");
        }
    }
}
