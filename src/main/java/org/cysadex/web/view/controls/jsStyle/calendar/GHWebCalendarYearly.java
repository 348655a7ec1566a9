/*
 * Renders the year-picker body of a calendar widget as HTML table rows on a JSP writer. printBody
 * resolves the displayed year, using now when displayedYear is -1, and prints a header with back
 * and forward links around that year. It then prints one row of five year cells, starting at the
 * nearest lower multiple of five. Each cell links to switchTimeActionLink with calendarView=0 and
 * the year converted back to the 1900-based offset that Date.setYear takes. The resolved year is
 * highlighted gold.
 */
package org.cysadex.web.view.controls.jsStyle.calendar;

import java.util.Date;

import javax.servlet.jsp.JspWriter;

import org.cysadex.util.DateFormatter;

public class GHWebCalendarYearly extends GHWebCalendar {
	public GHWebCalendarYearly() {
		// Code 0 marks the yearly view, also sent in the hidden calendarView field and in each
		// year link.
		this.type = 0;
	}

	@Override
	public void printBody(JspWriter out) throws Exception {
		Date timeDate = new Date();
		if (-1 != this.displayedYear) timeDate.setYear(this.displayedYear); // none set: this year

		// getYear returns years since 1900, so adding 1900 gives the full year; for example,
		// offset 123 becomes 2023.
		int year = 1900 + timeDate.getYear();

		out.println("			<tr>");
		out.println("	           <td align=\"center\">");
		out
				.println("					<TABLE BORDER=\"0\" CELLSPACING=\"1\" CELLPADDING=\"1\" BGCOLOR=\"#003399\">");
		out.println("						<TR>");
		out
				.println("							<TD VALIGN=\"bottom\" ALIGN=\"right\" BGCOLOR=\"#003399\">");
		out
				.println("                             <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLSPACING=\"1\" CELLPADDING=\"0\">");
		out.println("									<TR>");
		out
				.println("										<TD VALIGN=\"bottom\" ALIGN=\"left\" BGCOLOR=\"#003399\"><a href=\""
						+ backwardActionLink
						+ "\"><font face=\"Verdana, Arial, Helvetica, sans-serif\" color=\"#ffffff\" size=\"2\">&lt;&lt;</font></a></TD>");
		out
				.println("                                     <input type=\"hidden\" name=\"calendarView\" value=\"0\">");
		// Echoes the stored offset, or -1 when no year is set, not the full year.
		out
				.println("                                     <input type=\"hidden\" name=\"browseYear\" value=\""
						+ this.displayedYear + "\">");
		out
				.println("										<TD VALIGN=\"bottom\" ALIGN=\"center\" BGCOLOR=\"#003399\"><font face=\"Verdana, Arial, Helvetica, sans-serif\" color=\"#ffffff\" size=\"2\">"
						+ DateFormatter.getDateTimeString(timeDate, "yyyy")
						+ "</font></TD>");
		out
				.println("										<TD VALIGN=\"bottom\" ALIGN=\"right\" BGCOLOR=\"#003399\"><a href=\""
						+ forwardActionLink
						+ "\"><font face=\"Verdana, Arial, Helvetica, sans-serif\" color=\"#ffffff\" size=\"2\">&gt;&gt;</font></a></TD>");
		out.println("									</TR>");
		out.println("								</TABLE>");
		out.println("							</TD>");
		out.println("						</TR>");
		out.println("						<TR>");
		out
				.println("							<TD VALIGN=\"bottom\" ALIGN=\"center\" BGCOLOR=\"#003399\"><TABLE WIDTH=\"160\" BORDER=\"0\" CELLSPACING=\"1\" CELLPADDING=\"0\">");

		// first year of the five-year block containing the displayed year
		int m = year - year % 5;
		String action = "";

		out.println("                                <TR>");

		for (int l = 0; l < 5; l++) {
			int b = l + m;
			String bKLR;

			if (b == year) {
				bKLR = "gold";
				// This second browseYear field holds the full year b, while the one in the header
				// holds the stored offset.
				out
						.println("                                     <input type=\"hidden\" name=\"browseYear\" value=\""
								+ b + "\">");
			} else {
				bKLR = "#ffffff";
			}

			out
					.println("	                                  <TD VALIGN=\"bottom\" ALIGN=\"center\" BGCOLOR=\""
							+ bKLR + "\">");
			// b - 1900 turns the full year back into the stored offset, so clicking 2022 sends
			// displayedYear=122.
			out
					.println("                                      <A href=\""
							+ switchTimeActionLink
							+ "&calendarView=0&displayedYear="
							+ (b - 1900)
							+ "\">");
			out
					.println("                                         <FONT face=\"\" color=\"#000000\" size=\"0\">"
							+ b + "</FONT>");
			out.println("                                      </A>");
			out.println("                                   </TD>");
		}

		out.println("                                </TR>");
		out.println("\t\t\t\t\t\t\t\t</TABLE>");
		out.println("							</TD>");
		out.println("						</TR>");
		out.println("               </TABLE>");
		out.println("            </td>");
		out.println("         </tr>");
	}
}
