/*
 * Wraps child controls in a POST form when an action link is set; otherwise it renders the
 * children bare, with no form around them.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

public class WebAppForm extends WebControl
{
   private String id        = null;
   private String encType   = "application/x-www-form-urlencoded";
   private String actionLink = null;
   
   public WebAppForm()
   {
   }
   
   public void setId(java.lang.String id)
   {
      this.id = id;
   }
   
   public void setEncType(String encType)
   {
      this.encType = encType;
   }

   public void setActionLink(String actionLink)
   {
      this.actionLink = actionLink;
   }

   public void render(JspWriter writer) throws Exception
   {
      if(null != actionLink)
      {
         // The id serves as both the name and the id of the form. The empty hidden actiontype
         // field takes the id plus ".hidden" as its element id, so each form's field has a
         // distinct id.
         writer.println("<form name=\"" + id + "\" enctype=\"" + encType +"\" action=\"" + actionLink + "\" method=\"post\" id=\"" + id + "\">");
         writer.println("<input type=\"hidden\" name=\"actiontype\" value=\"\" id=\"" + id + ".hidden\">");
      }

		renderSubcontrols(writer);

      if(null != actionLink)
         writer.println("</form>");
   }
}
