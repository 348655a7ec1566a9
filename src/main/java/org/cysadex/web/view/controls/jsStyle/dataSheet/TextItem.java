/*
 * Renders one table cell of a data row. The cell holds either read-only text, optionally wrapped
 * in a link, or an editable text input inside its own post form. Text lives in two fields: setText
 * fills both text and a one-element texts array, while setTexts replaces only the array. Read-only
 * output therefore uses texts, while the input box and the editable comparison use text.
 * Read-only, highlight, link and id state are inherited fields; compareTo orders items by their
 * text, ignoring case.
 */
package org.cysadex.web.view.controls.jsStyle.dataSheet;

import javax.servlet.jsp.JspWriter;

/**
 * 这是标准的文本数据项类
 */
public class TextItem extends TextTypeItem {
	/**
	 * 文本项的用户可读文本内容
	 */
	protected String text = null;

	/**
	 * 文本项包含的多个行内容
	 */
	protected String[] texts = null;

	/**
	 * 文本项使用的文本颜色
	 */
	protected String color = "#000000";

	/**
	 * 该参数不为空时表示是一个文本输入框,并且在内容发生变化时调用该参数
	 */
	protected String onChange = null;

	/**
	 * 文本输入框的显示宽度(字符数)
	 */
	protected int size = 5;

	/**
	 * 用黑体显示文本项内容
	 */
	protected boolean bold = false;

	/**
	 * 设置文本项内容(如果确实有换行符请使用setTexts()方法)
	 */
	public void setText(String text) {
		this.text = text;
		// A null text leaves texts untouched, so an earlier value still renders in read-only mode.
		if (null != text) {
			texts = new String[] {
					text
			};
		}
	}

	/**
	 * 设置文本项内容
	 */
	public void setTexts(String[] texts) {
		// Only the array changes; text keeps its old value, which the input box still shows.
		this.texts = texts;
	}

	/**
	 * 设置文本颜色(超链接 <a href="..">..</a>会从父控件继承颜色)
	 */
	@Override
	public void setColor(String color) {
		// Writes this class's own color field, which hides the parent's; render reads this one.
		this.color = color;
	}

	/**
	 * 当该文本项可修改时,设置文本修改事件的处理程序代码
	 */
	public void setOnChange(String onChange) {
		this.onChange = onChange;
	}

	/**
	 * 设置文本输入框的显示宽度(字符数)
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * 设置黑粗体
	 */
	public void setBold(boolean bold) {
		this.bold = bold;
	}

	/**
	 * 渲染输出对象的HTML文本
	 */
	@Override
	public void render(JspWriter out) throws Exception {
		// An editable item with an onChange handler gets its own form, named by id and posting to
		// actionLink, with an empty actiontype field; it closes after the cell.
		if (!isReadOnly && null != onChange) {
			out.print("<form  name=\"" + id + "\" action=\"" + actionLink
					+ "\" method=\"post\" id=\"" + id + "\">");
			out.print(
					"<input type=\"hidden\" name=\"actiontype\" value=\"\" id=\"actiontype.hidden\">");
		}
		out.print("<td nowrap class=\"smaller\" ");
		// Highlight wins over the plain background, but only when a highlight colour is set.
		if (isHighlight && null != highlightColor) {
			out.print(" bgcolor=\"" + highlightColor + "\"");
		} else if (null != bgcolor) {
			out.print(" bgcolor=\"" + bgcolor + "\"");
		}
		out.print(" >");
		if (bold) {
			out.print("<b>");
		}
		if (blink) {
			out.print("<blink>");
		}
		out.print("<font color=\"" + color + "\">");
		// Every entry of texts is printed; with more than one, each is wrapped in p tags, e.g. two
		// lines give <p>a</p><p>b</p>, while a single line is bare.
		if (isReadOnly) {
			for (int i = 0; null != texts && i < texts.length; i++) {
				if (1 < texts.length) {
					out.print("<p>");
				}
				// Each line gets its own link; the target attribute is added only for a non-empty
				// actionTarget.
				if (null != actionLink) {
					if (null != actionTarget && !"".equals(actionTarget)) {
						out.print(
								"<a href=\"" + actionLink + "\" target=\""
										+ actionTarget + "\"");
					} else {
						out.print("<a href=\"" + actionLink + "\"");
					}
					if (null != altText) {
						out.print(" title=\"" + altText + "\"");
					}
					out.print(" >");
				}
				out.print(texts[i]);
				if (null != actionLink) {
					out.print("</a>");
				}
				if (1 < texts.length) {
					out.print("</p>");
				}
			}
		} else {
			// Editable mode ignores texts and shows text as the value; a null text prints
			// value="null".
			out.print("    <input type  = \"text\"");
			if (null != onChange) {
				out.print("           onchange = \"" + onChange + "\"");
			}
			out.print("           size  = \"" + size + "\"");
			out.print("           name  = \"" + id + "\"");
			out.print("           value = \"" + text + "\">");
		}
		out.print("</font>");
		if (blink) {
			out.print("</blink>");
		}
		if (bold) {
			out.print("</b>");
		}
		out.print("</td>");
		if (!isReadOnly && null != onChange) {
			out.print("</form>");
		}
	}

	/**
	 * 可比较的接口实现,主要使用于排序,比较时使用的是DataItem中的主要文本值
	 */
	@Override
	public int compareTo(Object other) {
		try {
			Object first, second;
			String otherText = null, ownText = null;
			// The receiver's mode picks the field read from both sides: text when editable with
			// onChange, otherwise the first element of texts.
			if (!isReadOnly && null != onChange) {
				first = other;
				second = this;
				otherText = ((TextItem) first).text;
				ownText = ((TextItem) second).text;
			} else {
				first = other;
				second = this;
				otherText = ((TextItem) first).texts[0];
				ownText = ((TextItem) second).texts[0];
			}
			// Negative when this item sorts first, e.g. "apple" against "Banana" gives a negative
			// value because case is ignored.
			return ownText.compareToIgnoreCase(otherText);
		} catch (Exception e) {
			// Any failure, such as a non-TextItem argument, a null text or an empty texts array,
			// makes the pair compare as equal after printing the trace.
			e.printStackTrace();
			return 0;
		}
	}
}
