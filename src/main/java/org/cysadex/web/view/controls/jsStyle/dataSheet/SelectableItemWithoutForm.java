/*
 * Renders the same drop-down cell as its parent but can leave out the enclosing form and hidden
 * actiontype field, and draws the caption in bold with its own color. It redeclares every parent
 * field, which hides the parent's copies. All accessors, render and compareTo are overridden here,
 * so they read and write this class's fields while the parent's copies keep their defaults. Code
 * that reads the parent's fields directly does not see values set through this class.
 */
package org.cysadex.web.view.controls.jsStyle.dataSheet;

import javax.servlet.jsp.JspWriter;

public class SelectableItemWithoutForm extends SelectableItem {

  /**
   * Any accessor added to the parent must also be overridden here, or it will act on the parent's
   * hidden copy rather than these fields.
   */
  protected String[] values = null;
  protected String[] displayNames = null;
  protected String selectedValue = null;
  protected String onChange = null;
  protected String size = "1";
  protected boolean needPromptOption = true;
  protected String caption = null;
  public boolean isCaptionOnTop = false;
  public String align = null;
  protected String cssStyle = "width : 100px;" +
      "font-family : monospace; font-size : 7pt";
  /**
   * When true, render writes only the table cell and select, and the caller must supply any
   * enclosing form.
   */
  public boolean isWithoutForm = false;  
  

  public SelectableItemWithoutForm() {
    super();
  }

  public void setValues(String[] s) {
    values = s;
  }

  public void setDisplayNames(String[] names) {
    displayNames = names;
  }

  public void setSelectedValue(String selected) {
    selectedValue = selected;
  }

  public String getSelectedValue() {
    return selectedValue;
  }

  public void setOnChange(String c) {
    onChange = c;
  }

  public void setSize(String l) {
    size = l;
  }

  public void setNeedPromptOption(boolean need) {
    needPromptOption = need;
  }

  public void setCaption(String cap) {
    caption = cap;
  }

  public boolean getIsCaptionOnTop() {
    return isCaptionOnTop;
  }

  public void setIsCaptionOnTop(boolean captionOnTop) {
    isCaptionOnTop = captionOnTop;
  }

  public String getAlign() {
    return align;
  }

  public void setAlign(String algn) {
    align = algn;
  }

  public String getCssStyle() {
    return cssStyle;
  }

  public void setCssStyle(String style) {
    cssStyle = style;
  }

  public boolean getIsWithoutForm() {
    return isWithoutForm;
  }

  public void setIsWithoutForm(boolean isWithoutForm1) {
    isWithoutForm = isWithoutForm1;
  }

  public void render(JspWriter writer) throws Exception {
    // This opening check and the closing one at the end test the same flag, which render does not
    // change, so the form is either fully written or fully left out.
    if (!isWithoutForm) {
      writer.print("<form  name=\"" + id + "\" action=\"" + actionLink);

      if (null != actionTarget) {
        writer.print("\" target=\"" + actionTarget);
      }
      writer.print("\" method=\"post\" id=\"" + id + "\">");
      writer.print(
          "  <input type=\"hidden\" name=\"actiontype\" value=\"\" id=\"actiontype.hidden\">");
    }

    writer.print(" <td nowrap ");

    if (null != align) {
      writer.print(" align=\"" + align + "\" ");
    }

    writer.print("  class=\"smaller\" ");

    if (null != bgcolor) {
      writer.print(" bgcolor=\"" + bgcolor + "\"");
    }

    writer.print(" >");

    if ( (null != caption) && (!isCaptionOnTop)) {
      writer.print("      <b><font color=\"#C0C0C0\">" + caption
                   + " :</font></b>");
    }
    else if ( (null != caption) && (isCaptionOnTop)) {
      writer.print("<table><tr>");

      writer.print("   <td nowrap align=\"center\" class=\"pt7\">");
      writer.print("      <b><font color=\"#C0C0C0\">" + caption
                   + " :</font></b>");
      writer.print("   </td>");
      writer.print("</tr></table>");
    }

    boolean selectedFound = false;

    // With no names set, each option shows its value, and the field keeps that array after render.
    if (null == displayNames) {
      displayNames = values;
    }

    writer.print("    <select id=\"" + id + "\"");
    writer.print("            size=\"" + size + "\"");
    writer.print("            onChange=\"" + onChange + "\"");
    writer.print("            STYLE=\"" + cssStyle + "\"");
    writer.print("            name=\"" + name + "\">");

    // values must be non-null, and displayNames at least as long, since both are read at index i.
    for (int i = 0; i < values.length; i++) {
      writer.print("      <option value=\"" + values[i] + "\" ");

      if (null != selectedValue && selectedValue.equals(values[i])) {
        writer.print("selected");
        selectedFound = true;
      }

      writer.print(">" + displayNames[i] + "</option>");
    }

    if (needPromptOption) {
      if (!selectedFound) {
        // The prompt is preselected only when no listed value matched the selected value.
        writer.print("      <option value=\"" + id +
                     ".\" selected>Please select</option>");
      }
      else {
        writer.print("      <option value=\"" + id +
                     ".\" >Please select</option>");
      }
    }

    writer.print("    </select>");

    writer.print("</td>");

    if (!isWithoutForm) {
      writer.print("</form>");
    }
  }

  public int compareTo(Object item) {
    try {
      // Reading the other item through getSelectedValue reaches this class's override when that
      // item is also a SelectableItemWithoutForm, so its own field is compared rather than the
      // parent's hidden copy; a null on either side is printed and returned as 0.
      return selectedValue.compareTo(((SelectableItem) item).getSelectedValue());
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return 0;
    }
  }
}
