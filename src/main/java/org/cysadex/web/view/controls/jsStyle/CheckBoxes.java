/*
 * Prints a run of checkbox inputs from parallel arrays. Each entry of values gets one input,
 * labelled by the displayNames entry at the same index. All inputs share name, and an input is
 * checked when its value appears in checkedValues.
 */
package org.cysadex.web.view.controls.jsStyle;

import java.util.HashSet;

import javax.servlet.jsp.JspWriter;

public class CheckBoxes extends FormElement {
    /**
     * Prefix for element ids; setId writes this field, not WebControl.id.
     */
    private String   id     = "";
    /**
     * 用于name标识的存在
     */
    private String name    = null;

    private String[] values = null;
    private String[] checkedValues = new String[0];
    private String[] displayNames = null;
    
    public void   setId(String id)            { this.id = id; }
    public void   setName(String name)          { this.name = name; }
    public void   setValues(String[] values)          { this.values = values; }
    public void   setCheckedValues(String[] checkedValues)          { this.checkedValues = checkedValues; }
    public void   setDisplayNames(String[] displayNames)          { this.displayNames = displayNames; }

    public void printBody(JspWriter writer) throws Exception {
        // A set makes the membership test per value a single lookup, and duplicate checked values
        // collapse harmlessly.
        HashSet h = new HashSet();
        for( int i = 0; i < checkedValues.length; i++ ){
        	h.add(checkedValues[i]);
        }
        // values and checkedValues must be non-null, and displayNames must be at least as long as
        // values, or this loop throws. Ids are id plus the index: id "opt" gives opt0, opt1, and
        // so on.
        for( int i = 0; i < values.length; i++ ){
        	if( h.contains(values[i]) ){
        		writer.println("<input id=\"" + escapeHtml(id + i) + "\" type=\"checkbox\" name=\"" + escapeHtml(name) + "\" value=\"" + escapeHtml(values[i]) + "\" checked  >" + escapeHtml(displayNames[i]) + "</input>");
        	}else{
            	writer.println("<input id=\"" + escapeHtml(id + i) + "\" type=\"checkbox\" name=\"" + escapeHtml(name) + "\" value=\"" + escapeHtml(values[i]) + "\" >" + escapeHtml(displayNames[i]) + "</input>");
        	}
        }
    }

    /**
     * Entity-encodes the five HTML-special characters; null becomes the text "null".
     */
    private static String escapeHtml(String s) {
        String str = String.valueOf(s);
        StringBuffer sb = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }
}
