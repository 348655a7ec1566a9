/*
 * Renders one table row for a labelled area. The left cell shows a 24x22 icon and the name in
 * grey. The right cell, right-aligned after a non-breaking space, holds the output of all
 * subcontrols in insertion order. The row must be written inside an enclosing table.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

/**
 * 输出一行区域：左侧为图标和名称，右侧为子控件
 */
public class AreaElement extends WebControl {
    private String name     = null;
    private String icon     = null;
  
    public void setName(String name)           { this.name = name; }
    public void setIcon(String  icon)          { this.icon = icon; }
    
    public void render(JspWriter writer) throws Exception {
        writer.println("      <tr>");
		writer.println("        <td nowrap class=\"smaller\">");
		writer.println("          <img src=\"" + escapeHtml(icon) + "\" width=\"24\" height=\"22\" align=\"absmiddle\">");
		writer.println("          <font color=\"#666666\">" + escapeHtml(name) + "</font>");
		writer.println("        </td>"); 
		writer.println("        <td nowrap class=\"smaller\" align=\"right\">&nbsp;");
        renderSubcontrols(writer);
		writer.println("        </td>");
		writer.println("      </tr>");
		
    }

    /**
     * Entity-encodes &, <, >, double and single quotes, so the values are safe in attributes and
     * text. A null name or icon is written as the text "null".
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
