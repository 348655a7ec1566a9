/*
 * Groups child controls without adding markup of its own; rendering writes only the subcontrols.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

public class WebControlGroup extends WebControl
{
   public WebControlGroup()
   {
   }

   public void render(JspWriter writer) throws Exception
   {
		renderSubcontrols(writer);
   }
}
