/*
 * Holds one entry of an HTML select list and writes it as an option tag. Entries sort by display
 * name, so arrays of them can be ordered with Arrays.sort before printing.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

public class SelectOption extends FormElement implements Comparable
{
   private String  id          = null;
   private String  displayName = null;
   private boolean isSelected  = false;
   private String  optionStyle   = null;
   
   public SelectOption()
   {
   }
   
   public void setId(String id)
   {
      this.id = id;
   }
   
   public void setDisplayName(String displayName)
   {
      this.displayName = displayName;
   }
   
   public String getDisplayName()
   {
      return displayName;
   }
   
   public void setIsSelected(boolean isSelected)
   {
      this.isSelected = isSelected;
   }
   
   public boolean getIsSelected()
   {
      return isSelected;
   }
   
   public void setOptionStyle(String optionStyle)
   {
   	this.optionStyle = optionStyle;
   }
   
   public String getOptionStyle()
   {
   	return optionStyle;
   }
   
   /**
    * Orders by displayName using String.compareTo. A null argument, or a null displayName on this
    * object, counts as equal, and an argument that is not a SelectOption throws
    * ClassCastException.
    */
   public int compareTo(Object o)
   {
      if(null == o)
         return 0;
   
      if(null == displayName)
         return 0;
   
      return displayName.compareTo(((SelectOption)o).displayName);
   }
   
   public void printBody(JspWriter writer) throws Exception
   {
      writer.print("      <option value=\"" + id + "\" ");

		// The class attribute is written only when a style has been set.
		if(null != optionStyle)
         writer.print(" class=\"" + optionStyle  + "\" ");

      if(isSelected)
         writer.print("selected");

      writer.print(">" + displayName + "</option>");
   }
}
