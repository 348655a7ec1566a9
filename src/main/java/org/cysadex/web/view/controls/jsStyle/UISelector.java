/*
 * Renders a two-list picker inside one table row: a left multi-select box, a column of add and
 * remove image links, and a right multi-select box. Callers fill the captions, actions, icons and
 * both item arrays through the setters. printBody then writes three fixed markup blocks around the
 * two option loops. Both item arrays are sorted in place, so the caller's arrays change order.
 * Read-only mode replaces the add and remove actions on the instance itself.
 */
package org.cysadex.web.view.controls.jsStyle;

import java.util.Arrays;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.applicationContainer.SelectorItem;

public class UISelector extends GenericControl
{
   protected String            name                 = null;
   /**
    * Visible row count shared by both select boxes, so both lists always show the same height.
    */
   protected int               size                 = 6;
   protected String            unselectedBoxCaption = null;
   protected String            addAction            = null;
   protected String            addIcon              = null;
   protected String            addCaption           = null;
   protected String            removeAction         = null;
   protected String            removeIcon           = null;
   protected String            removeCaption        = null;
   protected String            selectedBoxCaption   = null;
   /**
    * Both arrays must be set before rendering, because printBody sorts and loops over them without
    * a null check; a null array throws NullPointerException.
    */
   protected SelectorItem[]    selectedItems        = null;
   protected SelectorItem[]    unselectedItems      = null;
   /**
    * When true, printBody overwrites the add and remove actions with "#" and their captions with a
    * disabled notice. The fields keep those values afterwards, so setting the flag back to false
    * later does not restore them.
    */
   protected boolean           isReadOnly           = false;

   public UISelector()
   {
   }

   public void setName(String name)
   {
      this.name = name;
   }
   
   public String getName()
   {
      return name;
   }

   public void setSize(int size)
   {
      this.size = size;
   }

   public int getSize()
   {
      return size;
   }

   public void setUnselectedBoxCaption(String unselectedBoxCaption)
   {
      this.unselectedBoxCaption = unselectedBoxCaption;
   }

   public String getUnselectedBoxCaption()
   {
      return unselectedBoxCaption;
   }

   public void setAddAction(String addAction)
   {
      this.addAction = addAction;
   }

   public String getAddAction()
   {
      return addAction;
   }

   public void setAddIcon(String addIcon)
   {
      this.addIcon = addIcon;
   }

   public String getAddIcon()
   {
      return addIcon;
   }

   public void setAddCaption(String addCaption)
   {
      this.addCaption = addCaption;
   }

   public String getAddCaption()
   {
      return addCaption;
   }

   public void setRemoveAction(String removeAction)
   {
      this.removeAction = removeAction;
   }

   public String getRemoveAction()
   {
      return removeAction;
   }

   public void setRemoveIcon(String removeIcon)
   {
      this.removeIcon = removeIcon;
   }

   public String getRemoveIcon()
   {
      return removeIcon;
   }

   public void setRemoveCaption(String removeCaption)
   {
      this.removeCaption = removeCaption;
   }

   public String getRemoveCaption()
   {
      return removeCaption;
   }

   public void setSelectedBoxCaption(String selectedBoxCaption)
   {
      this.selectedBoxCaption = selectedBoxCaption;
   }

   public String getSelectedBoxCaption()
   {
      return selectedBoxCaption;
   }

   public void setSelectedItems(SelectorItem[] selectedItems)
   {
      this.selectedItems = selectedItems;
   }
   
   public void setUnselectedItems(SelectorItem[] unselectedItems)
   {
      this.unselectedItems = unselectedItems;
   }
   
   public void setIsReadOnly(boolean isReadOnly)
   {
   	this.isReadOnly = isReadOnly;
   }

	protected void printBody(JspWriter writer) throws Exception
	{
   	// This block ends by opening the left box, named "selected" plus name. The right box, opened
   	// in rightHeader, is named "unselected" plus name, so each selector posts two parameters
   	// derived from name.
   	String leftHeader =
			 "        <tr>\n"
        + "          <td>\n"
        + "            <table border      = \"1\"\n"
        + "                   cellspacing = \"0\"\n"
        + "                   cellpadding = \"3\"\n"
        + "                   bordercolorlight = \"#CCCCCC\"\n"
        + "                   bordercolor      = \"#CCCCCC\"\n"
        + "                   bordercolordark  = \"#FFFFFF\"\n"
        + "                   bgcolor          = \"#EAEAEA\"\n"
        + "                   align            = \"center\"\n"
        + "                   width            = \"100%\"\n"
        + "                   ID               = \"Table7\">\n"
        + "              <tr align=\"center\">\n"
        + "                <td nowrap>\n"
        + "                  <table width=\"200\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" ID=\"Table8\">\n"
        + "                    <tr bgcolor=\"#CCCCCC\" align=\"center\">\n"
        + "                      <td nowrap class=\"bigger\"><b>" + unselectedBoxCaption + "</b></td>\n"
        + "                    </tr>\n"
        + "                    <tr align=\"center\">\n"
        + "                      <td>\n"
        + "                        <select name=\"selected" + name + "\" size=\"" + size + "\" multiple ID=\"Select2\">\n";

		// This must run before rightHeader is built, because that string captures the add and
		// remove values at the moment it is concatenated.
		if(isReadOnly)
		{
			addAction    = "#";
			addCaption   = "Function disabled";
			removeAction = "#";
			removeCaption   = "Function disabled";
		}

      String rightHeader =
           "                        </select>\n"
         + "                      </td>\n"
         + "                    </tr>\n"
         + "                  </table>\n"
         + "                </td>\n"
         + "                <td nowrap valign=\"middle\">\n"
         + "                  <p><a href=\"" + addAction + "\"><img src=\"" + addIcon + "\" border=\"0\" alt=\"" + addCaption + "\"></a></p>\n"
         + "                  <p><a href=\"" + removeAction + "\"><img src=\"" + removeIcon + "\" border=\"0\" alt=\"" + removeCaption + "\"></p>\n"
         + "               </td>\n"
         + "               <td nowrap>\n"
         + "                 <table width=\"200\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" ID=\"Table9\">\n"
         + "                   <tr bgcolor=\"#CCCCCC\" align=\"center\">\n"
         + "                     <td nowrap class=\"bigger\"><b>" + selectedBoxCaption + "</b></td>\n"
         + "                   </tr>\n"
         + "                   <tr align=\"center\">\n"
         + "                     <td>\n"
         + "                       <select name=\"unselected" + name + "\" size=\"" + size + "\" multiple ID=\"Select3\">\n";

      String footer =
           "                       </select>\n"
         + "                     </td>\n"
         + "                   </tr>\n"
         + "                 </table>\n"
         + "               </td>\n"
         + "             </tr>\n"
         + "           </table>\n"
         + "         </td>\n"
         + "       </tr>\n";

		writer.print(leftHeader);

		// Sorting uses the items' natural ordering, so SelectorItem must be Comparable. Each
		// option's value is the item id, and its text is the item value followed by a space.
		Arrays.sort(unselectedItems);
		for(int i = 0 ; i < unselectedItems.length ; i++)
         writer.print("                         <option value=\"" + unselectedItems[i].getId() + "\">" + unselectedItems[i].getValue() + " </option>\n");
   
      writer.print(rightHeader);
   
      // The second array is written into the right box after rightHeader, in the same way as the
      // left loop.
      Arrays.sort(selectedItems);
      for(int i = 0 ; i < selectedItems.length ; i++)
         writer.print("                         <option value=\"" + selectedItems[i].getId() + "\">" + selectedItems[i].getValue() + " </option>\n");
   
      writer.print(footer);
	}
}
