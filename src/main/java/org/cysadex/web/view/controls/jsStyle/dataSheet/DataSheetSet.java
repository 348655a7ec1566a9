/*
 * Groups DataSheet controls and keeps them both in the subcontrol list, which fixes render order,
 * and in a map keyed by sheet id for lookup. Render first pushes the set's highlight id and color
 * onto every sheet, overriding values set on the sheets directly. It then lays the sheets out side
 * by side in one table row, or hands them to the inherited subcontrol rendering.
 */
package org.cysadex.web.view.controls.jsStyle.dataSheet;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

public class DataSheetSet extends WebControl {
  protected HashMap dataSheetTable = null;
  protected String id = null;
  protected String text = null;
  protected String highlightId = null;
  protected String highlightColor = "#FFFF00";
  protected boolean isVertical = true;
  protected String codeBase = null;

  public void setId(String i) {
    id = i;
  }

  public String getId() {
    return id;
  }

  public void setText(String tab) {
    text = tab;
  }

  public String getText() {
    return text;
  }  

  public void setHighlightId(String tId) {
    highlightId = tId;
  }

  public void setHighlightColor(String color) {
    highlightColor = color;
  }

  public void setIsVertical(boolean isV) {
    isVertical = isV;
  }

  public void setCodeBase(String cb) {
    codeBase = cb;
  }

  public DataSheetSet() {
    dataSheetTable = new HashMap();
  }

  /**
   * A repeated id leaves both sheets in the list, but only the later one can be reached through
   * getDatasheet.
   */
  public void addDataSheet(DataSheet sheet) {
    mySubcontrols.add(sheet);
    dataSheetTable.put(sheet.getId(), sheet);
  }

  public DataSheet getDatasheet(String id) {
    return (DataSheet) dataSheetTable.get(id);
  }

  public void render(JspWriter writer) throws Exception {
    Iterator it = subcontrols();
    DataSheet ds = null;

    if  (!isVertical) {
      writer.print("<table align=\"left\">");
      writer.print("<tr>");

      while (it.hasNext()) {
        ds = (DataSheet) it.next();
        ds.setHighlightId(highlightId);
        ds.setHighlightColor(highlightColor);
        writer.print("<td>");
        ds.render(writer);
        writer.print("</td>");
      }

      writer.print("</tr>");
      writer.print("</table>");
    }
    else {
      while (it.hasNext()) {
        ds = (DataSheet) it.next();
        ds.setHighlightId(highlightId);
        ds.setHighlightColor(highlightColor);
      }

      // The loop above has already applied the highlight settings, so the inherited renderer draws
      // sheets that carry them.
      renderSubcontrols(writer);
    }
  }
}
