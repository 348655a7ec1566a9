/*
 * Renders one numeric table cell, optionally bold, blinking, colored and linked, and compares
 * items by their numbers for sorting. The cell background uses the highlight color when the item
 * is highlighted and a highlight color is set; otherwise it uses the plain background color, if
 * there is one.
 */
package org.cysadex.web.view.controls.jsStyle.dataSheet;

import java.text.DecimalFormat;

import javax.servlet.jsp.JspWriter;

public class NumericalItem extends TextTypeItem {

  protected Number value = null;
  protected String color = "#000000";
  protected boolean bold = false;
  protected String formatPattern = null;

  public NumericalItem() {
  }

  public void setValue(Number nm) {
    value = nm;
  }

  public void setColor(String color1) {
    color = color1;
  }

  public void setBold(boolean isBold) {
    bold = isBold;
  }


  public void setFormatPattern(String pattern) {
    formatPattern = pattern;
  }

  public void render(JspWriter writer) throws Exception {
    writer.print("<td nowrap class=\"smaller\" ");
     if ((isHighlight) && (null != highlightColor)) {
        writer.print(" bgcolor=\"" + highlightColor + "\"");
     }
     else if (null != bgcolor) {
      writer.print(" bgcolor=\"" + bgcolor + "\"");
     }

    writer.print(" >");

    if (bold) {
      writer.print("<b>");
    }

    if (blink) {
      writer.print("<blink>");
    }

    writer.print("<font color=\"" + color + "\">");

    if (null != actionLink) {
      writer.print("<a href=\"" + actionLink + "\" target=\"" + actionTarget + "\" >");
    }

    // A null value shows the not-available text instead of a number.
    if (null == value) {
      writer.print(dataNAText);
    }
    else {
      String text = null;
      // The pattern applies only to Double values; for example "#,##0.00" turns 1234.5 into
      // "1,234.50", while an Integer or other Number prints through toString.
      if (null != formatPattern && (value instanceof Double)) {
        DecimalFormat df = new DecimalFormat(formatPattern);
        text = df.format(((Double) value).doubleValue());
      }
      else {
        text = value.toString();
      }

      writer.print(text);
    }

    if (null != actionLink) {
      writer.print("</a>");
    }

    writer.print("</font>");

    if (blink) {
      writer.print("</blink>");
    }

    if (bold) {
      writer.print("</b>");
    }

    writer.print("</td>");
  }

  public int compareTo(Object item) {
    try {
      // Both values must be Numbers that compare with each other; a null value, mixed types such
      // as Integer against Double, or an item of another class throws, which is printed and
      // returned as 0, so the pair counts as equal.
      return ((Comparable)value).compareTo(((NumericalItem) item).value);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return 0;
    }
  }

}
