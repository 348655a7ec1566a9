/*
 * Keeps an ordered list of ListItem children and renders them as rows of a full-width table. Items
 * are added, removed by id and swapped by id. render recolours each item by its current position
 * before writing the children, so the stripes follow the order left by any removal or swap.
 */
package org.cysadex.web.view.controls.jsStyle.navigationList;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

/**
 * 该类用于实现用于存放的元素的容器,可动态调整容器中元素的位置
 */
public class List extends WebControl {
	/**
	 * 应用的基础路径(主要对于一些静态资源有用)
	 */
	protected String codeBase = null;

	/**
	 * 当前元素的所属的链接动作
	 */
	protected String actionLink = null;

	/**
	 * 设置应用基础路径(主要对于一些静态资源有用)
	 */
	public void setCodeBase(String codeBase) {
		this.codeBase = codeBase;
	}

	/**
	 * 设置当前元素的所属的链接动作
	 */
	public void setActionLink(String actionLink) {
		this.actionLink = actionLink;
	}

	/**
	 * 获取当前元素的所属的链接动作
	 */
	public String getActionLink() {
		return actionLink;
	}

	/**
	 * 添加一个元素
	 */
	public void addElement(ListItem item) {
		addASubcontrol(item);
	}

	/**
	 * 移去指定标识的元素
	 */
	public ListItem removeElement(String id) {
		// A null id matches nothing and returns null without searching.
		if (null == id) {
			return null;
		}
		// Scanning from the end removes the last item with a matching id when ids repeat; null
		// comes back when nothing matches.
		for (int i = mySubcontrols.size() - 1; i >= 0; i--) {
			if (id.equals(((ListItem) mySubcontrols.get(i)).getId())) {
				return (ListItem) mySubcontrols.remove(i);
			}
		}
		return null;
	}

	/**
	 * 交换两个元素的位置
	 */
	public void swap(String id1, String id2) {
		if (null == id1 || null == id2) {
			return;
		}
		// One pass finds both positions, and with repeated ids the last match of each wins. If
		// either id is missing, the order stays unchanged, and the same id given twice leaves the
		// list as it was.
		int index1 = -1, index2 = -1;
		ListItem item1 = null;
		for (int i = 0; i < mySubcontrols.size(); i++) {
			ListItem item = (ListItem) mySubcontrols.get(i);
			if (id1.equals(item.getId())) {
				index1 = i;
				item1 = (ListItem) mySubcontrols.get(i);
			}
			if (id2.equals(item.getId())) {
				index2 = i;
			}
		}
		if (-1 != index1 && -1 != index2) {
			// item1 keeps the first element so it survives being overwritten by the second.
			mySubcontrols.set(index1, mySubcontrols.get(index2));
			mySubcontrols.set(index2, item1);
		}
	}

	/**
	 * 渲染输出该对象的HTML文本
	 */
	@Override
	public void render(JspWriter out) throws Exception {
		out.println(
				"<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" bgcolor=\"#ffffff\" ID=\"Table5\">");
		for (int i = 0; i < mySubcontrols.size(); i++) {
			// Even positions get #e9e9e9 and odd ones #ffffff through each item's setColor.
			if (0 == i % 2) {
				((ListItem) mySubcontrols.get(i)).setColor("#e9e9e9");
			} else {
				((ListItem) mySubcontrols.get(i)).setColor("#ffffff");
			}
		}
		renderSubcontrols(out);
		out.println("</table>");
	}
}
