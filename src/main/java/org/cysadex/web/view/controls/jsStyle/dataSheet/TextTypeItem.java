/*
 * Holds the text colour, link tooltip and blink flag shared by text-style data items; subclasses
 * read these fields when they render.
 */
package org.cysadex.web.view.controls.jsStyle.dataSheet;

/**
 * 这是一个文本类型数据项父类
 */
public abstract class TextTypeItem extends DataItem {
	/**
	 * 文本项使用的文本颜色
	 */
	protected String color = "#000000";

	/**
	 * 超链接中文本的提示
	 */
	protected String altText = null;

	/**
	 * 文本将按一定频率以开关当前的显示
	 */
	protected boolean blink = false;

	/**
	 * 设置文本颜色(超链接 <a href="..">..</a>会从父控件继承颜色)
	 */
	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * 当该文本项是一个超链接时,设置超链接中文本的提示
	 */
	public void setAltText(String altText) {
		this.altText = altText;
	}

	/**
	 * 设置文本是否开关当前的显示
	 */
	public void setBlink(boolean blink) {
		this.blink = blink;
	}
}
