/*
 * Renders one table row with the chosen background, white by default. Its single cell holds
 * whatever renderSubcontrols writes.
 */
package org.cysadex.web.view.controls.jsStyle.navigationList;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

/**
 * A row of a List, holding its subcontrols.
 */
public class ListItem extends WebControl {
	private String color = "#ffffff";

	public void setColor(String color) {
		this.color = color;
	}

	public void render(JspWriter out) throws Exception {
		out.println("<tr bgcolor=\"" + color + "\">");
		out.print("<td class=\"smaller\">");
		renderSubcontrols(out);
		out.println("</td>");
		out.println("</tr>");
	}
}
