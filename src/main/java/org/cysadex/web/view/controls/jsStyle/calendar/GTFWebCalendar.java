/*
 * Base of the GTF calendar views. It holds the widget's id, its action links and the displayed
 * year, month and day, and draws the outer frame around a view-specific body. render writes a
 * table and a row of Yearly, Monthly and Daily links built from switchViewLink. It then calls
 * printBody, which a subclass fills with its own rows, and closes the table. create picks a
 * concrete view class from a type code.
 */
package org.cysadex.web.view.controls.jsStyle.calendar;

import javax.servlet.jsp.JspWriter;

public abstract class GTFWebCalendar extends WebCalendar {
	/**
	 * View codes, sent as calendarView in the switcher links and used by create to choose a
	 * subclass.
	 */
	public final static int YEARLY = 0;
	public final static int MONTHLY = 1;
	public final static int DAILY = 2;
	private String id = null;
	protected String codeBase = null;
	protected String actionLink = null;
	protected String switchTimeActionLink = null;
	protected String switchViewLink = null;
	protected String forwardActionLink = null;
	protected String backwardActionLink = null;
	/**
	 * Defaults to YEARLY; each subclass constructor overwrites it with its own code.
	 */
	protected int type = YEARLY;
	/**
	 * For each displayed field, -1 means unset and the daily view then falls back to today. The
	 * month is 0-based, and the year is kept as years since 1900, since GTFWebCalendarDaily adds
	 * 1900 before using it.
	 */
	protected int displayedMonth = -1;
	protected int displayedYear = -1;
	protected int displayedDay = -1;

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public void setCodeBase(String codeBase) {
		this.codeBase = codeBase;
	}

	@Override
	public void setActionLink(String link) {
		this.actionLink = link;
	}

	@Override
	public String getActionLink() {
		return this.actionLink;
	}

	@Override
	public void setSwitchTimeActionLink(String link) {
		this.switchTimeActionLink = link;
	}

	@Override
	public String getSwitchTimeActionLink() {
		return this.switchTimeActionLink;
	}

	@Override
	public void setSwitchViewLink(String link) {
		this.switchViewLink = link;
	}

	@Override
	public String getSwitchViewLink() {
		return this.switchViewLink;
	}

	@Override
	public void setForwardActionLink(String link) {
		this.forwardActionLink = link;
	}

	@Override
	public String getForwardActionLink() {
		return this.forwardActionLink;
	}

	@Override
	public void setBackwardActionLink(String link) {
		this.backwardActionLink = link;
	}

	@Override
	public String getBackwardActionLink() {
		return this.backwardActionLink;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public void setDisplayedMonth(int month) {
		this.displayedMonth = month;
	}

	@Override
	public int getDisplayedMonth() {
		return this.displayedMonth;
	}

	@Override
	public void setDisplayedYear(int year) {
		this.displayedYear = year;
	}

	@Override
	public int getDisplayedYear() {
		return this.displayedYear;
	}

	@Override
	public void setDisplayedDay(int day) {
		this.displayedDay = day;
	}

	@Override
	public int getDisplayedDay() {
		return this.displayedDay;
	}

	/**
	 * Returns null for any code other than 0, 1 or 2, because the switch has no default case.
	 */
	public static WebCalendar create(int calendarType) {
		WebCalendar calendar = null;

		switch (calendarType) {
		case YEARLY:
			calendar = new GTFWebCalendarYearly();
			break;

		case MONTHLY:
			calendar = new GTFWebCalendarMonthly();
			break;

		case DAILY:
			calendar = new GTFWebCalendarDaily();
			break;

		}

		return calendar;
	}

	@Override
	public void render(JspWriter out) throws Exception {
		out
				.println("	     <table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"3\" bordercolorlight=\"#cccccc\" bordercolor=\"#cccccc\"");
		out
				.println("			bordercolordark=\"#ffffff\" bgcolor=\"#eaeaea\" align=\"center\">");
		out.println("         <tr>");
		out.println("            <td align=\"center\" class=\"smallest\">");

		// Each link adds only the view code to switchViewLink; the date fields are not carried in
		// these links.
		out.println("               <A href=\"" + switchViewLink
				+ "&amp;calendarView=" + YEARLY + "\">Yearly</A> | ");
		out.println("               <A href=\"" + switchViewLink
				+ "&amp;calendarView=" + MONTHLY + "\">Monthly</A> | ");
		out.println("               <A href=\"" + switchViewLink
				+ "&amp;calendarView=" + DAILY + "\">Daily</A>");

		out.println("            </td>");
		out.println("			</tr>");

		// Called between the switcher row and the closing table tag, so printBody must write whole
		// table rows.
		printBody(out);

		out.println("      </table>");
	}

	protected abstract void printBody(JspWriter out) throws Exception;
}
