/*
 * Renders a list of DataRow subcontrols as an HTML table with an optional caption bar, a header
 * row taken from the first row, and optional paging driven by a SelectableItem. Rows are added in
 * order and can be reordered by sort or swap. On render, the selector's chosen page picks the
 * slice of rows to draw, and the selector's options are rebuilt to the page count before it is
 * drawn above or below the rows. Rendering also sets each drawn row's highlight flag and
 * background color, and these stay on the rows afterwards.
 */
package org.cysadex.web.view.controls.jsStyle.dataSheet;

import java.util.Collections;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

public class DataSheet extends WebControl {

  protected String id = null;
  protected String text = null;
  protected String title = null;
  protected int currentPageNumber = 1;
  /**
   * Must be nonzero whenever a page selector is set, since render divides by it and takes the
   * remainder by it.
   */
  protected int rowsPerPage = 8;
  protected String actionLink = null;
  protected int width = 90;
  protected String highlightId = null;
  protected String highlightColor = "#FFFF00";
  protected String titleColumnsFontColor = "#2a00aa";
  protected boolean isPaging = false;
  protected String codeBase = null;
  protected SelectableItem pageNumberSelector = null;
  /**
   * Only "top" and "bottom" draw the row table: "top" puts the selector above the rows and
   * "bottom" puts it below; any other value draws no rows.
   */
  protected String pageNumberSelectorLocation = "top";
  /**
   * A null note leaves out the extra cell beside the selector; the empty default still writes that
   * cell, just without text.
   */
  protected String dataSizeNote = "";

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

  public void setTitle(String title1) {
    title = title1;
  }

  public String getTitle() {
    return title;
  }

  public void setCurrentPageNumber(int page) {
    currentPageNumber = page;
  }

  public int getCurrentPageNumber() {
    return currentPageNumber;
  }

  public void setRowsPerPage(int number) {
    rowsPerPage = number;
  }

  public int getRowsPerPage() {
    return rowsPerPage;
  }

  public void setActionLink(String link) {
    actionLink = link;
  }

  public String getActionLink() {
    return actionLink;
  }

  public void setWidth(int width1) {
    width = width1;
  }

  public int getWidth() {
    return width;
  }  

  public void setHighlightId(String tId) {
    highlightId = tId;
  }

  public void setHighlightColor(String color) {
    highlightColor = color;
  }

  public void setTitleColumnsFontColor(String color) {
    titleColumnsFontColor = color;
  }

  public void setIsPaging(boolean isP) {
    isPaging = isP;
  }

  public void setCodeBase(String cb) {
    codeBase = cb;
  }

  public void setPageNumberSelector(SelectableItem number) {
    pageNumberSelector = number;
  }

  public SelectableItem getPageNumberSelector() {
    return pageNumberSelector;
  }  

  public String getPageNumberSelectorLocation() {
    return pageNumberSelectorLocation;
  }

  public void setPageNumberSelectorLocation(String loc) {
    pageNumberSelectorLocation = loc;
  }

  public String getDataSizeNote() {
    return dataSizeNote;
  }

  public void setDataSizeNote(String note) {
    dataSizeNote = note;
  }

  public void addDataRow(DataRow row) {
    mySubcontrols.add(row);
  }

  public void sort(String key) {
    sort(key, true);
  }

  /**
   * A null key leaves the order unchanged; otherwise the list is reordered in place by the
   * comparator built from the key and the direction.
   */
  public void sort(String key, boolean ascendingSort) {
    if (null != key) {
      Collections.sort(mySubcontrols, new DataRowComparator(key, ascendingSort));
    }
  }

  public void swap(String indexA, String indexB) {
    if (null != indexA && null != indexB) {
      int iA = -1;
      int iB = -1;
      DataRow a = null;

      // The scan does not stop at a match, so if ids repeat, the last matching row counts for each
      // side.
      for (int i = 0; i < mySubcontrols.size(); i++) {
        DataRow row = (DataRow) mySubcontrols.get(i);

        if (indexA.equals(row.getId())) {
          iA = i;
          a = (DataRow) mySubcontrols.get(i);
        }

        if (indexB.equals(row.getId())) {
          iB = i;
        }
      }

      // a holds the original A row, so B can be written into A's slot first and A then into B's
      // slot; equal ids give the same slot and leave the list unchanged.
      if ((-1 != iA) && (-1 != iB)) {
        mySubcontrols.set(iA, mySubcontrols.get(iB));
        mySubcontrols.set(iB, a);
      }
    }
  }

  public void render(JspWriter writer) throws Exception {
    if (null != title) {
      writer.println("<b><font color=\"#1D459D\">" + title + "</font></b>");
    }
    
    writer.println("      <table width=\"" + width + "%\" border=\"0\" cellspacing=\"3\" cellpadding=\"2\" align=\"center\" ID=\"Table1\">");
    
    if (null != text) {
      writer.println("        <tr bgcolor=\"#000066\">");
      writer.println("          <td class=\"bigger\" background=\"" + codeBase + "/images/bar_bk.gif\"><font color=\"#ffffff\" class=\"bigger\"><b>" + text + "</b></font></td>");
      writer.println("        </tr>");
    }

    writer.println("        <tr>");
    writer.println("       <!--  info. -->");
    writer.println("       <tr>");
    writer.println("          <td>");

    int size = mySubcontrols.size();
    int from = 0;
    int to = size;

    if (null != pageNumberSelector) {
      try {
        // A missing or non-numeric selected value makes parseInt throw; the trace is printed and
        // the previous currentPageNumber is kept.
        currentPageNumber = Integer.parseInt(pageNumberSelector.getSelectedValue()) ;
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }

      // With 20 rows and 8 per page, page 3 gives from 16 and to 24, which is past size, so to
      // becomes 16 + 20 % 8 = 20.
      from = (currentPageNumber - 1) * rowsPerPage;
      to = from + rowsPerPage;
      if (to > size) {
        to = from + (size % rowsPerPage);
      }


      // A page beyond the end, such as page 4 of 20 rows at 8 per page (from 24, to 28), falls
      // back to drawing every row.
      if ((from > size) || (to > size)) {
        from = 0;
        to = size;
      }

      System.out.println("=============> from:" + from + ", to:" + to);
    }

    if ("bottom".equals(pageNumberSelectorLocation)) {
      renderSpreadsheet(writer, from, to);
    }

    if (null != pageNumberSelector) {      
      // Writing the page back makes the select show the page actually used, including one kept
      // after a parse failure.
      pageNumberSelector.setSelectedValue(String.valueOf(currentPageNumber));

      // The page count rounds up: 20 rows at 8 per page gives 2 full pages plus a remainder of 4,
      // so 3 pages; an empty sheet yields no page options.
      int r = size / rowsPerPage;
      if (0 < size % rowsPerPage) {
        r++;
      }

      String[] elems = new String[r];

      for (int i = 0; i < elems.length; i++) {
        elems[i] = String.valueOf(i + 1);
      }
      pageNumberSelector.setValues(elems);
      pageNumberSelector.setDisplayNames(elems);

      writer.print("     <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\" bordercolorlight=\"#cccccc\" bordercolor=\"#cccccc\" bordercolordark=\"#ffffff\" bgcolor=\"#ffffff\" align=\"center\" width=\"100%\" ID=\"Table2\">");
      writer.print("        <tr>");
      writer.print("          <td>");

      writer.print("          <table><tr><td>");
      pageNumberSelector.render(writer);

      if (dataSizeNote != null) {
        writer.print("                    </td>");
        writer.print("                    <td align=\"left\">");
        writer.print("                    <font color=\"#1D459D\">");
        writer.print(dataSizeNote);
        writer.print("                    </font>");
      }

      writer.print("          </td></tr></table>");

      writer.print("          </td>");
      writer.print("        </tr>");
      writer.println("     </table>");
    }
    

    if ("top".equals(pageNumberSelectorLocation)) {
      renderSpreadsheet(writer, from, to);
    }

    writer.println("          </td>");
    writer.println("        </tr>");
    writer.println("      </table>");
  }


  /**
   * Writes the header row from the first DataRow's metadata, then rows from fromIndex inclusive to
   * toIndex exclusive, which must lie within the list.
   */
  protected void renderSpreadsheet(JspWriter writer, int fromIndex, int toIndex) throws Exception {
    writer.println("            <table border=\"1\" cellspacing=\"0\" cellpadding=\"3\" bordercolorlight=\"#cccccc\" bordercolor=\"#cccccc\" bordercolordark=\"#ffffff\" bgcolor=\"#eaeaea\" align=\"center\" width=\"100%\" ID=\"Table3\">");
    writer.println("              <tr bgcolor=\"#cccccc\">");

    // the titles come from the first row; a sheet without rows has none
    DataRow first = mySubcontrols.isEmpty() ? new DataRow() : (DataRow) mySubcontrols.get(0);
    String[] titles = first.getItemNames();
    String[] widthArray = first.getItemWidths();
    String[] ids = first.getItemIds();
    boolean[] isSortables = first.getIsSortable();
    String[] links = first.getTitleLinks();

    // The width, id, sortable and link arrays are read with the same i, so each must be at least
    // as long as the names array.
    for (int i = 0; i < titles.length; i++) {
      writer.print("                <td nowrap class=\"smaller\" align=\"middle\" ");

      if (null != widthArray[i]) {
        writer.print("width=\"" + widthArray[i] + "\"");
      }

      writer.println(">");
      writer.println("                 <b>");
      writer.println("                    <font color=\"" + titleColumnsFontColor + "\">");

      // A sortable header links back to actionLink with the column id as sortBy, plus the current
      // time in milliseconds so each render gives a different URL. A non-sortable column with its
      // own link gets that link instead, with the time added after an ampersand.
      if (isSortables[i]) {
        writer.println("                      <a href=\"" + actionLink + "?actiontype=sortMasterTable&sortBy=" + ids[i] + "&time=" + System.currentTimeMillis() + "\" ");
        writer.println("                         title=\"Click sort by " + titles[i] + "\"");
        writer.println("                      >");
      }
      else if (null != links[i]) {

        writer.println("                      <a href=\"" + links[i] + "&time=" + System.currentTimeMillis() + "\" >");

      }

      writer.println(titles[i]);

      if (isSortables[i]) {
        writer.println("                      </a>");
      }

      writer.println("                    </font>");
      writer.println("                  </b>");
      writer.println("                </td>");
    }

    writer.println("              </tr>");

    //write out data rows
    DataRow row = null;

    for (int i = fromIndex; i < toIndex; i++) {
      row = (DataRow) mySubcontrols.get(i);

      // A matching id marks the row highlighted; every other row is unflagged again, which clears
      // a highlight left from an earlier render, and then striped.
      if (null != highlightId && highlightId.equals(row.getId())) {
        row.setIsHighlight(true);
      }
      else {
        row.setIsHighlight(false);
        // Striping follows the absolute list index, not the position on the page: with 8 rows per
        // page, indexes 0, 8 and 16 are all even, so every page begins with the gray shade.
        if (0 == i % 2) {
          row.setBgcolor("#e9e9e9");
        }
        else {
          row.setBgcolor("#ffffff");
        }
      }

      row.render(writer);
    }

    writer.println("            </table>");
  }  

}
