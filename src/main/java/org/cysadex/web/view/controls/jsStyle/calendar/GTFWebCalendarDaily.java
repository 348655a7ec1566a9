/*
 * Renders the day-picker body of a calendar widget as HTML rows on a JSP writer: a month header
 * and a grid of day cells starting on Sunday. printBody builds a Calendar for the chosen year,
 * month and day, or for today when any of them is -1, and clamps the day to the month's length.
 * From that date it works out which weekday column day 1 falls in. It then walks through slots row
 * by row until the last day of the month is printed. Each day links to switchTimeActionLink with
 * displayedDay, and the selected day is highlighted and echoed in a hidden browseDay field.
 */
package org.cysadex.web.view.controls.jsStyle.calendar;

import java.util.Calendar;
import java.util.Date;

import javax.servlet.jsp.JspWriter;

import org.cysadex.util.DateFormatter;

public class GTFWebCalendarDaily extends GTFWebCalendar {
    public GTFWebCalendarDaily() {
        this.type = DAILY;
    }

    @Override
    public void printBody(JspWriter out) throws Exception {
        int now_MonthDaysCount = 0;
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the month's length is read. Setting the stored day directly,
        // say 31 in February, would roll a lenient Calendar into March and report March's 31 days.
        if (-1 != this.displayedYear && -1 != this.displayedMonth && -1 != this.displayedDay) {
            calendar.set(this.displayedYear + 1900, this.displayedMonth, 1);
            now_MonthDaysCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Clamps and stores the day, so the field keeps the shortened value after this call;
            // for example, day 31 with month 3 (April) becomes 30.
            if (this.displayedDay > now_MonthDaysCount) this.displayedDay = now_MonthDaysCount;
            calendar.set(Calendar.DATE, this.displayedDay);
        } else {
            // With nothing selected, the grid covers the current month and displayedDay stays -1,
            // so no cell is highlighted and no browseDay field is written.
            now_MonthDaysCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        Date timeDate = calendar.getTime();
        System.out.println("[WebCalendarDaily] ??????????????????????????????????????? Current date : " + timeDate);
        // Date.getDay gives the weekday, 0 for Sunday to 6 for Saturday, which lines up with the
        // Su to Sa header columns below.
        int day = timeDate.getDay();

        out.println("        <TR>");
        out.println("          <TD align=\"center\">");
        out.println("            <TABLE  align=\"center\" id=\"Table1\" cellSpacing=\"1\" cellPadding=\"1\" bgColor=\"#003399\" border=\"0\">");
        out.println("              <TR>");
        out.println("                <TD vAlign=\"bottom\" align=\"right\" bgColor=\"#003399\">");
        out.println("                  <TABLE id=\"Table5\" cellSpacing=\"1\" cellPadding=\"0\" width=\"100%\" border=\"0\">");
        out.println("                    <TR>");
        out.println("                      <TD vAlign=\"bottom\" align=\"left\" bgColor=\"#003399\"><A href=\"" +
                backwardActionLink + "\"><FONT face=\"\" color=\"#ffffff\" size=\"0\">&lt;&lt;</FONT></A></TD>");
        out.println("                      <input type=\"hidden\" name=\"calendarView\" value=\"" + DAILY + "\">");
        out.println("                      <input type=\"hidden\" name=\"browseYear\" value=\"" + this.displayedYear + "\">");
        out.println("                      <input type=\"hidden\" name=\"browseMonth\" value=\"" + this.displayedMonth +
                "\">");
        out.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"#003399\"><FONT face=\"\" color=\"#ffffff\" size=\"0\">" +
                DateFormatter.getDateTimeString(timeDate, "MMMM,yyyy") + "</FONT></TD>");
        out.println("                      <TD vAlign=\"bottom\" align=\"right\" bgColor=\"#003399\"><A href=\"" +
                forwardActionLink + "\"><FONT face=\"\" color=\"#ffffff\" size=\"0\">&gt;&gt;</FONT></A></TD>");
        out.println("                    </TR>");
        out.println("                  </TABLE>");
        out.println("                </TD>");
        out.println("              </TR>");
        out.println("              <TR>");
        out.println("                <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"#003399\">");
        out.println("                  <TABLE id=\"Table6\" cellSpacing=\"1\" cellPadding=\"0\" width=\"160\" border=\"0\">");
        out.println("                    <TR>");
        out.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"#ccccff\">Su</TD>");
        out.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"#ccccff\">Mo</TD>");
        out.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"#ccccff\">Tu</TD>");
        out.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"#ccccff\">We</TD>");
        out.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"#ccccff\">Th</TD>");
        out.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"#ccccff\">Fr</TD>");
        out.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"#ccccff\">Sa</TD>");
        out.println("                    </TR>");

        // Steps back from the known weekday by (day of month - 1) to find day 1's column. Take the
        // 15th falling on a Wednesday (3): 3 - 14 = -11, and Java's -11 % 7 is -4. The next line
        // then adds 7, giving 3, a Wednesday.
        int startOfDayPos = ((day - (calendar.get(Calendar.DAY_OF_MONTH) - 1)) % 7); // 0~6
        if (startOfDayPos < 0) startOfDayPos += 7;
        int slotOfMonth = 0;
        int N = 0;
        String action = "";

        // Each pass prints a full week, but N is checked only at the end of a row. The loop
        // therefore stops after the row that reaches or passes the last day, and any slots left in
        // that row print blank. A month takes four to six rows.
        while (N < now_MonthDaysCount) {
            out.println("                    <TR bgColor=\"#ffffff\">");

            for (int l = 0; l < 7; l++) { // 7 days for every line
                slotOfMonth++;
                // N is the day number for this slot. With startOfDayPos 3, slots 1 to 3 give N of
                // -2 to 0 and stay blank, and slot 4 holds day 1.
                N = (slotOfMonth - startOfDayPos);
                if (N > now_MonthDaysCount || N <= 0) {
                    out.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"#ffffff\"><FONT face=\"\" color=\"#000000\" size=\"0\"></FONT></TD>");
                    continue;
                }
                String dayBGColor;
                // Matches the clamped displayedDay, so a day clamped to the month's end is the one
                // highlighted.
                if (N == this.displayedDay) {
                    dayBGColor = "gold";
                    out.println("                      <input type=\"hidden\" name=\"browseDay\" value=\"" + N + "\">");
                } else {
                    dayBGColor = "#ffffff";
                }
                out.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"" + dayBGColor + "\">");
                // Only the day is appended here; the year and month are not added to this link.
                out.println("                        <A href=\"" + switchTimeActionLink + "&displayedDay=" + N + "\">");
                out.println("                          <FONT face=\"\" color=\"#000000\" size=\"0\">" + N + "</FONT>");
                out.println("                        </A>");
                out.println("                      </TD>");
            }

            out.println("                    </TR>");
        }

        out.println("                  </TABLE>");
        out.println("                </TD>");
        out.println("              </TR>");
        out.println("            </TABLE>");
        out.println("          </TD>");
        out.println("        </TR>");
    }
}
