/*
 * Renders the month-picker body of a calendar widget as HTML table rows written to a JSP output
 * stream. printBody first sets a reference date from displayedYear and displayedMonth, falling
 * back to now when either is -1. It then prints a header with back and forward links around that
 * date's four-digit year, followed by a grid of two rows of six month names. Each month cell links
 * to switchTimeActionLink with calendarView=1, displayedYear and the month index. The displayed
 * month is highlighted gold and echoed in a hidden browseMonth field. The link strings and
 * displayed fields are inherited from the parent class.
 */
package org.cysadex.web.view.controls.jsStyle.calendar;

import java.util.Date;

import javax.servlet.jsp.JspWriter;

import org.cysadex.util.DateFormatter;

public class GHWebCalendarMonthly extends GHWebCalendar {
	/**
	 * Labels indexed by 0-based month number, matching java.util.Date months; the grid reads it
	 * with indices 0 to 11.
	 */
	private static final String[] MONTHS = { "Jan", "Feb", "Mar", "Apr", "May",
			"Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	public GHWebCalendarMonthly() {
		// Code 1 marks the monthly view; the hidden calendarView field and every month link send
		// the same value.
		this.type = 1;
	}

	@Override
	public void printBody(JspWriter out) throws Exception {
		String headerColor = "#003399";
		Date timeDate = new Date();

		// -1 marks an unset year or month. displayedYear goes through Date.setYear, which takes
		// years since 1900, so it is held in that offset form (124 gives 2024); displayedMonth is
		// 0-based.
		if (-1 != this.displayedYear && -1 != this.displayedMonth) {
			timeDate.setYear(this.displayedYear);
			// Only the year of timeDate is printed. setMonth can roll a late day into the
			// following month, as the 31st does for April, but never past December, so the year
			// shown is unaffected.
			timeDate.setMonth(this.displayedMonth);
		}

		int day = timeDate.getDay();

		out.println("			<tr>");
		out.println("			<td>");
		out
				.println("            <TABLE  align=\"center\" id=\"Table1\" cellSpacing=\"1\" cellPadding=\"1\" bgColor=\""
						+ headerColor + "\" border=\"0\">");
		out.println("			<tr>");
		out.println("	           <td align=\"left\">");
		out
				.println("					<TABLE BORDER=\"0\" CELLSPACING=\"1\" CELLPADDING=\"1\" BGCOLOR=\""
						+ headerColor + "\">");
		out.println("						<TR>");
		out
				.println("							<TD VALIGN=\"bottom\" ALIGN=\"left\" BGCOLOR=\""
						+ headerColor + "\">");
		out
				.println("                             <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLSPACING=\"1\" CELLPADDING=\"0\">");
		out.println("									<TR>");
		out
				.println("										<TD VALIGN=\"bottom\" ALIGN=\"left\" BGCOLOR=\""
						+ headerColor
						+ "\"><a href=\""
						+ backwardActionLink
						+ "\"><font face=\"Verdana, Arial, Helvetica, sans-serif\" color=\"#ffffff\" size=\"2\">&lt;&lt;</font></a></TD>");
		out
				.println("                                     <input type=\"hidden\" name=\"calendarView\" value=\"1\">");
		// Echoes the stored offset as it is, which is -1 when no year is set.
		out
				.println("                                     <input type=\"hidden\" name=\"browseYear\" value=\""
						+ this.displayedYear + "\">");
		out
				.println("										<TD VALIGN=\"bottom\" ALIGN=\"center\" BGCOLOR=\""
						+ headerColor
						+ "\"><font face=\"Verdana, Arial, Helvetica, sans-serif\" color=\"#ffffff\" size=\"2\">"
						+ DateFormatter.getDateTimeString(timeDate, "yyyy")
						+ "</font></TD>");
		out
				.println("										<TD VALIGN=\"bottom\" ALIGN=\"right\" BGCOLOR=\""
						+ headerColor
						+ "\"><a href=\""
						+ forwardActionLink
						+ "\"><font face=\"Verdana, Arial, Helvetica, sans-serif\" color=\"#ffffff\" size=\"2\">&gt;&gt;</font></a></TD>");
		out.println("									</TR>");
		out.println("								</TABLE>");
		out.println("							</TD>");
		out.println("						</TR>");
		out.println("						<TR>");
		out
				.println("							<TD VALIGN=\"bottom\" ALIGN=\"center\" BGCOLOR=\""
						+ headerColor
						+ "\"><TABLE WIDTH=\"160\" BORDER=\"0\" CELLSPACING=\"1\" CELLPADDING=\"0\">");
		// MAX must stay a multiple of 6 and no more than 12. The inner loop adds six months per
		// row without checking m, and MONTHS has only 12 entries.
		int MAX = 12;
		int m = 0;
		int d = 0;
		String action = "";

		// two rows of six months each
		while (m < MAX) {
			out.println("                                <TR>");

			for (int l = 0; l < 6; l++) {
				int b = m;
				String bKLR;

				// When displayedMonth is -1 no index matches, so nothing is highlighted and no
				// browseMonth field is written.
				if (b == this.displayedMonth) {
					bKLR = "gold";
					out
							.println("                                     <input type=\"hidden\" name=\"browseMonth\" value=\""
									+ b + "\">");
				} else {
					bKLR = "#ffffff";
				}

				out
						.println("	                                  <TD VALIGN=\"bottom\" ALIGN=\"left\" BGCOLOR=\""
								+ bKLR + "\">");
				// Passes displayedYear on unchanged, in the same 1900-based form, so picking a
				// month keeps the year currently shown.
				out
						.println("                                      <A href=\""
								+ switchTimeActionLink
								+ "&calendarView=1&displayedYear="
								+ this.displayedYear
								+ "&displayedMonth=" + b + "\">");
				out
						.println("                                         <FONT face=\"\" color=\"#000000\" size=\"0\">"
								+ MONTHS[b] + "</FONT>");
				out.println("                                      </A>");
				out.println("                                   </TD>");
				m++;
			}

			out.println("                                </TR>");
		}

		out.println("\t\t\t\t\t\t\t\t</TABLE>");
		out.println("							</TD>");
		out.println("						</TR>");
		out.println("               </TABLE>");
		out.println("            </td>");
		out.println("         </tr>");
		out.println("            </TABLE>");
		out.println("			</td>");
		out.println("			</tr>");
	}
}
