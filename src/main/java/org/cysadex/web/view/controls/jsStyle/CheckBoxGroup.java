/*
 * Groups CheckBox subcontrols under one form field. printBody gives every box the group's name and
 * onClick handler before printing it, and getValues collects the values of the checked boxes in
 * insertion order.
 */
package org.cysadex.web.view.controls.jsStyle;

import java.util.ArrayList;

import javax.servlet.jsp.JspWriter;

public class CheckBoxGroup extends FormElement {
    /**
     * Separate from WebControl.id: setId here writes only this field, so getId() and a parent's id
     * map never see it.
     */
    private String   id     = "";
    /*
     * 用于name标识的存在
     */
    private String name    = null;
	private String onClick = null;
    
    public void   setId(String id)            { this.id = id; }
    public void   setName(String name)          { this.name = name; }
    public String getName()                     { return name; }
	public void   setOnClick(String onClick)    { this.onClick = onClick; }

    // 返回所有选中的复选框的值
    public String[] getValues() {
        ArrayList list  = new ArrayList();
        int       count = mySubcontrols.size();
        CheckBox  cb    = null;
        
        for (int i = 0; i < count; i++) {
            // Every subcontrol must be a CheckBox here; any other type throws ClassCastException.
            cb = (CheckBox) mySubcontrols.get(i);
            
            if (cb.getIsChecked()) {
				list.add(cb.getValue());
			}
        }
        
        return (String[])list.toArray(new String[]{});
    }

    public void printBody(JspWriter writer) throws Exception {
        int count    = mySubcontrols.size();
        CheckBox  cb = null;
        
        for (int i = 0; i < count; i++) {
	    	try {
                cb         = (CheckBox) mySubcontrols.get(i);
            	cb.setName(name);
				cb.setOnClick(onClick);
			} catch(Exception e){
				// A subcontrol that is not a CheckBox is skipped instead of printed.
				continue;
			}
            cb.printBody(writer);
        }
    }
}
