/*
 * Renders a list of DataRow children as HTML tables. It writes an optional bold title line, then
 * an outer table with an optional caption bar whose background image sits under codeBase. An
 * optional paging bar reports the row count, and an inner bordered table receives the rows. Rows
 * are added with addDataRow and kept in the inherited mySubcontrols list. Each render recolours
 * every row before handing off to renderSubcontrols, so background colours set on a row beforehand
 * do not survive.
 */
package org.cysadex.web.view.controls.jsStyle.dataSheet;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

/**
 * 该类用于实现使用表格,标题栏和分页等功能显示一系列的数据行
 */
public class SelectionListSheet extends WebControl {
	/**
	 * 唯一的标识
	 */
	protected String id = null;

	/**
	 * 表格边框上侧的文本
	 */
	protected String text = null;

	/**
	 * 流动标题文本
	 */
	protected String title = null;

	/**
	 * 表格的宽度
	 */
	protected int width = 90;

	/**
	 * 应用的基础路径(主要对于一些静态资源有用)
	 */
	protected String codeBase = null;

	/**
	 * 是否需要分页
	 */
	protected boolean isPaging = false;

	/**
	 *          外部(表格之间)的间隔
	 */
	protected int outsideCellspacing = 2;

	/**
	 *          外部(表格边框至文字)的间隔
	 */
	protected int outsideCellpadding = 2;

	/**
	 *          内部(表格边框至文字)的间隔
	 */
	protected int insideCellpadding = 2;

	/**
	 * 设置唯一的标识
	 */
	@Override
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 获取唯一的标识
	 */
	@Override
	public String getId() {
		return id;
	}

	/**
	 * 设置表格边框上侧的文本
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * 获取表格边框上侧的文本
	 */
	public String getText() {
		return text;
	}

	/**
	 * 设置流动标题文本
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 获取流动标题文本
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置该表格宽度
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * 获取该表格宽度
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 设置应用基础路径(主要对于一些静态资源有用)
	 */
	public void setCodeBase(String codeBase) {
		this.codeBase = codeBase;
	}

	/**
	 * 设置是否需要分页
	 */
	public void setIsPaging(boolean isPaging) {
		// Only turns on the summary bar in render; every added row is still written into the inner
		// table.
		this.isPaging = isPaging;
	}

	/**
	 * 设置外部(表格之间)的间隔
	 */
	public void setOutsideCellspacing(int outsideCellspacing) {
		this.outsideCellspacing = outsideCellspacing;
	}

	/**
	 * 获取外部(表格之间)的间隔
	 */
	public int getOutsideCellspacing() {
		return outsideCellspacing;
	}

	/**
	 * 设置外部(表格边框至文字)的间隔
	 */
	public void setOutsideCellpadding(int outsideCellpadding) {
		this.outsideCellpadding = outsideCellpadding;
	}

	/**
	 * 获取外部(表格边框至文字)的间隔
	 */
	public int getOutsideCellpadding() {
		return outsideCellpadding;
	}

	/**
	 * 设置内部(表格边框至文字)的间隔
	 */
	public void setInsideCellpadding(int insideCellpadding) {
		this.insideCellpadding = insideCellpadding;
	}

	/**
	 * 获取内部(表格边框至文字)的间隔
	 */
	public int getInsideCellpadding() {
		return insideCellpadding;
	}

	/**
	 * 添加一个显示数据的行
	 */
	public void addDataRow(DataRow row) {
		// render casts every child to DataRow, so only DataRow instances belong in this list.
		mySubcontrols.add(row);
	}

	/**
	 * 渲染输出该对象的HTML文本
	 */
	@Override
	public void render(JspWriter out) throws Exception {
		// The title is printed as is, before the outer table, so it may carry its own markup.
		if (null != title) {
			out.println("<b><font color=\"#1D459D\">" + title + "</font></b>");
		}

		// width is a percentage, so the default 90 gives width="90%"; the two outside fields
		// (default 2) become the outer cellspacing and cellpadding.
		out.println(
				"      <table width=\"" + width
						+ "%\" border=\"0\" cellspacing=\"" + outsideCellspacing
						+ "\" cellpadding=\"" + outsideCellpadding
						+ "\" align=\"center\" ID=\"Table1\">");
		// The caption row appears only when text is set; its image path is codeBase plus
		// /images/bar_bk.gif, so a null codeBase yields "null/images/bar_bk.gif".
		if (null != text) {
			out.println("        <tr bgcolor=\"#000066\">");
			out.println(
					"          <td class=\"bigger\" background=\"" + codeBase
							+ "/images/bar_bk.gif\"><font color=\"#ffffff\" "
							+ "class=\"bigger\"><b>" + text + "</b></font></td>");
			out.println("        </tr>");
		}

		out.println("       <tr>");
		out.println("          <td>");
		// The bar prints mySubcontrols.size() as the record total, e.g. 25 added rows print "Total
		// record(s): 25"; changing the select calls a submitForm script function with slb_form.
		if (isPaging) {
			out.println(
					"            <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\" bordercolorlight=\"#cccccc\" bordercolor=\"#cccccc\" bordercolordark=\"#ffffff\" bgcolor=\"#eaeaea\" align=\"center\" width=\"100%\" ID=\"Table2\">");
			out.println("              <tr>");
			out.println(
					"                <td class=\"smaller\">Total record(s): <font color=\"#cc0000\">"
							+ mySubcontrols.size()
							+ " </font>Sort by <font color=\"#cc0000\">");
			out.println("                    Date</font>");
			out.println(
					"                  <select name=\"pages\" onChange=\"submitForm('slb_form')\" ID=\"Select1\">");
			out.println("                   <option value=\"1\" selected>1</option>");
			out.println("                  </select>");
			out.println("                </td>");
			out.println("              </tr>");
			out.println("            </table>");
		}

		// insideCellpadding sets the padding of the inner bordered table that holds the data rows.
		out.println(
				"            <table border=\"1\" cellspacing=\"0\" cellpadding=\""
						+ insideCellpadding
						+ "\" bordercolorlight=\"#cccccc\" bordercolor=\"#cccccc\" bordercolordark=\"#ffffff\" bgcolor=\"#eaeaea\" align=\"center\" width=\"100%\" ID=\"Table3\">");
		// The first row is read only when at least one exists, so an empty sheet skips this block.
		if (!mySubcontrols.isEmpty()) {
		((DataRow) mySubcontrols.get(0)).getItemNames();

		((DataRow) mySubcontrols.get(0)).getItemWidths();

		((DataRow) mySubcontrols.get(0)).getItemIds();

		((DataRow) mySubcontrols.get(0)).getIsSortable();

		((DataRow) mySubcontrols.get(0)).getTitleLinks();
		}
		// Rows alternate by index: even indexes (0, 2, ...) get #e9e9e9 and odd ones #ffffff, so
		// the first row is always grey.
		for (int i = 0; i < mySubcontrols.size(); i++) {
			if (0 == i % 2) {
				((DataRow) mySubcontrols.get(i)).setBgcolor("#e9e9e9");
			} else {
				((DataRow) mySubcontrols.get(i)).setBgcolor("#ffffff");
			}
		}
		// The colours are assigned before this call so the rows are written with the new stripes.
		renderSubcontrols(out);

		// Closes the inner table, then the cell, row and outer table, in reverse of the order they
		// were opened.
		out.println("            </table>");
		out.println("          </td>");
		out.println("        </tr>");
		out.println("      </table>");
	}

}
