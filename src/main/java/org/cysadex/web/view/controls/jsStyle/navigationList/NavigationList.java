/*
 * Renders a titled panel holding a List followed by navigation buttons, optionally wrapped in a
 * post form. The constructor puts the List at index 0 of mySubcontrols and addButton appends after
 * it. Button indexes are therefore offset by one, and the list-item methods reach through index 0
 * to the List. render writes the list into a grey-backed row, then every button in order in a
 * second table, with a link to the page's #top anchor.
 */
package org.cysadex.web.view.controls.jsStyle.navigationList;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.jsStyle.ButtonElement;

/**
 * 这是包含一个导航列表和多个导航按钮的控件
 */
public class NavigationList extends WebControl {

    /**
     * 唯一的标识
     */
    private String id = null;

    /**
     * 顶部横条上侧的文本
     */
    protected String title = null;

    /**
     * 表单链接的动作(如果不为空则应用Form表单)
     */
    protected String actionLink = null;

    /**
     * 应用的基础路径(主要对于一些静态资源有用)
     */
    protected String codeBase = null;

    /**
     * 设置唯一的标识
     */
    @Override
    public void setId(String id) {
        // render uses this id as the form name and ID when actionLink is set.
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
     * 设置顶部横条上侧的文本
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取顶部横条上侧的文本
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置表单链接的动作(如果不为空则应用Form表单)
     */
    public void setActionLink(String actionLink) {
        // A non-null value wraps the whole panel, buttons included, in a form posting to it.
        this.actionLink = actionLink;
    }

    /**
     * 获取表单链接的动作
     */
    public String getActionLink() {
        return actionLink;
    }

    /**
     * 设置应用的基础路径(主要对于一些静态资源有用)
     */
    public void setCodeBase(String codeBase) {
        this.codeBase = codeBase;
    }

    /**
     * 构造函数
     * 
     * @param list
     *            此容器拥有的列表
     */
    public NavigationList(List list) {
        // The list must stay at index 0, since the button and list-item methods all rely on that
        // slot.
        mySubcontrols.add(list);
    }

    /**
     * 添加一个导航按钮
     */
    public void addButton(ButtonElement element) {
        // Buttons go after the list, so the first button added sits at child index 1.
        mySubcontrols.add(element);
    }

    /**
     * 获取指定索引的导航按钮
     */
    public ButtonElement getButton(int i) {
        // Button index i maps to child i + 1, e.g. getButton(0) returns the first button added.
        return (ButtonElement) mySubcontrols.get(i + 1);
    }

    /**
     * 移去指定索引的导航按钮
     */
    public ButtonElement removeButton(int i) {
        // Removing shifts every later button down by one, so their indexes change.
        return (ButtonElement) mySubcontrols.remove(i + 1);
    }

    /**
     * 添加一个元素
     */
    public void addListItem(ListItem item) {
        ((List) mySubcontrols.get(0)).addElement(item);
    }

    /**
     * 移去指定标识的元素
     */
    public ListItem removeListItem(String id) {
        // Returns null when id is null or matches no item.
        return ((List) mySubcontrols.get(0)).removeElement(id);
    }

    /**
     * 交换两个元素的位置
     */
    public void swap(String id1, String id2) {
        ((List) mySubcontrols.get(0)).swap(id1, id2);
    }

    /**
     * 渲染输出该对象的HTML文本
     */
    @Override
    public void render(JspWriter out) throws Exception {
        // The form opens before both tables and closes after them; its hidden actiontype field
        // starts empty.
        if (null != actionLink) {
            out.println(
                "<form name=\"" + id + "\" action=\"" + actionLink
                + "\" method=\"post\" ID=\"" + id + "\">");
            out.println(
                "  <input type=\"hidden\" name=\"actiontype\" value=\"\" >");
        }
        out.println(
            "  <table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"1\" "
            + "align=\"center\" ID=\"Table4\">");
        out.println("    <tr></tr>");
        // The title bar appears only when title is set; it carries an anchor named sec1 and draws
        // its background from codeBase.
        if (null != title) {
            out.println("    <tr bgcolor=\"#000066\">");
            out.println(
                "      <td class=\"bigger\" background=\"" + codeBase
                + "/images/bar_bk.gif\">");
            out.println(
                "        <font color=\"#FFFFFF\" class=\"bigger\"><b>"
                + "<a name=\"sec1\"></a>" + title + "</b></font>");
            out.println("      </td>");
            out.println("    </tr>");
        }
        // A 10-pixel spacer row separates the title bar from the list.
        out.println("    <tr>");
        out.println("      <td class=\"smallest\" align=\"center\" "
                    + "height=\"10\"></td>");
        out.println("    </tr>");
        out.println("    <tr bgcolor=\"#666666\">");
        // The List at index 0 writes its own table inside this cell.
        out.println("      <td>");
        // 渲染列表
        ((WebControl) mySubcontrols.get(0)).render(out);
        out.println("      </td>");
        out.println("    </tr>");
        out.println("  </table>");
        out.println(
            "  <table width=\"98%\" border=\"0\" cellspacing=\"0\""
            + " cellpadding=\"5\" align=\"center\" ID=\"Table6\">");
        out.println("    <tr valign=\"top\">");
        out.println("      <td class=\"smallest\" nowrap><b>");
        // Starting at 1 skips the List; buttons render side by side in one bold cell, in the order
        // they were added.
        for (int i = 1; i < mySubcontrols.size(); i++) {
            // 渲染按钮
            ((WebControl) mySubcontrols.get(i)).render(out);
        }
        out.println("      </b></td>");
        out.println(
            "      <td class=\"smallest\" width=\"100%\" align=\"right\"><b>");
        out.println("        <a href=\"#top\">");
        // The top image path is codeBase plus /images/top.gif, so codeBase needs no trailing
        // slash.
        out.println(
            "        <img src=\"" + codeBase
            + "/images/top.gif\" border=\"0\" alt=\"Go to top\"></a>");
        out.println("      </b></td>");
        out.println("    </tr>");
        out.println("  </table>");
        // Closes the form under the same condition that opened it.
        if (null != actionLink) {
            out.println("</form>");
        }
    }
}
