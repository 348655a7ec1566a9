/*
 * Renders one named operation either as a static icon or as a checkbox, choosing among four
 * outputs from isChecked and isReadOnly. Each output ends with the name as its visible label.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

public class OperationElement extends WebControl
{
    private String name         = null;
    private String areaname     = null;
    private String checkedIcon  = null;
    private String uncheckedIcon= null;
    private boolean isChecked   = false;
    /**
     * The element defaults to read-only, so a caller must clear this flag to get an editable
     * checkbox.
     */
    private boolean isReadOnly  = true;

    public void setName( String name )                  { this.name = name; }
    public void setAreaname ( String areaname )         { this.areaname = areaname; }
    public void setCheckedIcon( String checkedIcon )    { this.checkedIcon = checkedIcon; }
    public void setUncheckedIcon( String uncheckedIcon ){ this.uncheckedIcon = uncheckedIcon; }
    public void setIsChecked ( boolean isChecked )      { this.isChecked = isChecked; }
    public void setIsReadOnly( boolean isReadOnly )     { this.isReadOnly = isReadOnly; }

    /**
     * Editable checkboxes use areaname as the field name and the operation name as the value.
     * Several elements that share one areaname therefore submit as a single multi-valued parameter
     * listing the checked names.
     */
    public void render(JspWriter out) throws Exception
    {
        //获取操作
        //<input type="checkbox" name="CheckBoxList" value="InputElement" checked>InputElement<br>
        //<img src="/wf/default/ework/images/checkyes.gif" align="absmiddle">InputElement
        if ( isChecked )
        {
            // Read-only output is just the checkedIcon or uncheckedIcon image with no form field,
            // so nothing is submitted for it.
            if ( isReadOnly )
                out.println("          <img src=\"" + this.checkedIcon + "\" align=\"absmiddle\">" + this.name);
            else
                out.println("          <input type=\"checkbox\" name=\"" +
                            areaname + "\" value=\""+ name + "\" checked >" +
                            this.name);
        }
        else
        {
            if ( isReadOnly )
                out.println("          <img src=\"" + this.uncheckedIcon + "\" align=\"absmiddle\">" + this.name);
            else
                out.println("          <input type=\"checkbox\" name=\"" + areaname + "\" value=\"" + name + "\" >" + this.name);
        }
    }
}
