/*
 * Renders one table row for a selectable service: a radio button or checkbox, an icon with a bold
 * caption, a cell holding the child controls, and optionally a configuration cell. Values come
 * from the setters and are written into the markup as given. render emits only a tr element, so it
 * must be called inside an enclosing table.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

public class ServiceListElement extends WebControl
{
   private String   id                 = null;
   private String   name               = null;
   private String   value              = null;
   private String   caption            = null;
   private String   icon               = null;
   private String   configButtonAction = null;
   private String   configButtonIcon   = null;
   private boolean  isConfigurable     = false;
   /**
    * True renders a radio button, so only one element sharing the same name can be checked; false
    * renders a checkbox.
    */
   private boolean  isSingle           = true;
   private boolean  isChecked          = false;

   public ServiceListElement()
   {
   }
   
   public void setId(java.lang.String id)
   {
      this.id = id;
   }

   public void setName(String name)
   {
      this.name = name;
   }
   
   public void setValue(String value)
   {
      this.value = value;
   }
   
   public void setCaption(String caption)
   {
      this.caption = caption;
   }
   
   public void setIcon(String icon)
   {
      this.icon = icon;
   }

   public void setConfigButtonAction(String configButtonAction)
   {
      this.configButtonAction = configButtonAction;
   }

   public void setConfigButtonIcon(String configButtonIcon)
   {
      this.configButtonIcon = configButtonIcon;
   }
   
   public void setIsConfigurable(boolean isConfigurable)
   {
      this.isConfigurable = isConfigurable;
   }
   
   public void setIsSingle(boolean isSingle)
   {
      this.isSingle = isSingle;
   }
   
   public void setIsChecked(boolean isChecked)
   {
      this.isChecked = isChecked;
   }

	public void render(JspWriter writer) throws Exception
	{
      writer.println("<tr>");
      writer.println("  <td bgcolor=\"#CCCCCC\">");

      String checked = "";
      if(isChecked)
         checked = "checked";
         
      String extra = "";
      
      String inputType = null;
      if(isSingle)
         inputType = "radio";
      else
         inputType = "checkbox";
      
      writer.println("    <input type=\"" + inputType + "\" name=\"" + name + "\" value=\"" + value + "\" ID=\"" + id + "\" " + checked + ">");
      writer.println("  </td>");
      writer.println("  <td nowrap class=\"bigger\">");
      writer.println("    <img src=\"" + icon + "\" align=\"absmiddle\">");
      writer.println("    <b> " + caption + "</b>");
      writer.println("  </td>");
      writer.println("  <td width=\"100%\">");
      writer.println("    <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" ID=\"Table12\">");

      // Child controls are rendered only when a config action is set. Without one, the nested
      // table gets a dash placeholder instead, even if subcontrols exist.
      if(null == configButtonAction)
         writer.print(" --- ");
      else
         renderSubcontrols(writer);
         
      writer.println("    </table>");
      writer.println("  </td>");
      // The extra column appears only for configurable elements, so rows in one table should agree
      // on this flag to keep their column counts equal. Inside it, a missing action again yields a
      // dash instead of the linked icon.
      if(isConfigurable)
      {
         writer.println("  <td align=\"center\">");

         if(null == configButtonAction)
            writer.print(" - ");
         else
         {
            writer.println("    <a href=\"" + configButtonAction + "\">");
            writer.println("\t  <img src=\"" + configButtonIcon  + "\" border=\"0\")>");
            writer.println("    </a>");
         }

         writer.println("  </td>");
      }
      writer.println("</tr>");
	}
}
