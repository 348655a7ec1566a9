/*
 * Renders a one-month grid for the daily view. It writes a header row with backward and forward
 * links and the month name, a weekday row starting on Sunday, and week rows of day cells. Each day
 * cell links to switchTimeActionLink with a displayedDay parameter. The selected day is
 * highlighted and also carried in a hidden browseDay field. Hidden calendarView, browseYear and
 * browseMonth fields sit beside it, so all of them post with any enclosing form.
 */
package org.cysadex.web.view.controls.jsStyle.calendar;

import java.util.Calendar;
import java.util.Date;

import javax.servlet.jsp.JspWriter;

import org.cysadex.util.DateFormatter;

public class GHWebCalendarDaily extends GHWebCalendar
{
   public GHWebCalendarDaily()
   {
      type = GHWebCalendar.DAILY;
   }
   
   public void printBody(JspWriter writer) throws Exception
   {
      int index = 0;
      int maxDay = 1;

      Calendar calendar = Calendar.getInstance();
      // The stored date is used only when all three parts are set; the year is an offset from 1900
      // and the month is zero-based, as Calendar expects. Otherwise the grid shows the current
      // month and no day is highlighted.
      if((-1 != displayedYear) && (-1 != displayedMonth) && (-1 != displayedDay))
      {
         calendar.set(displayedYear + 1900, displayedMonth, 1);
         maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
         // A day past the month's end is clamped to the last day, for example 31 in a 30-day month
         // becomes 30. This also overwrites the displayedDay field.
         if(displayedDay > maxDay)
            displayedDay = maxDay;
         calendar.set(Calendar.DATE, displayedDay);
      }
      else
         maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

      // Return 0 - 6 with Sunday = 0.
      Date date = calendar.getTime();
      int weekDay = date.getDay();
      String bgColor = "#003399";

      writer.println("          <TR>");
      writer.println("            <TD>");
      writer.println("            <TABLE  align=\"center\" id=\"Table1\" cellSpacing=\"1\" cellPadding=\"1\" bgColor=\"" + bgColor + "\" border=\"0\">");
      writer.println("              <TR>");
      writer.println("                <TD vAlign=\"bottom\" align=\"left\" bgColor=\"" + bgColor + "\">");
      writer.println("                  <TABLE id=\"Table5\" cellSpacing=\"1\" cellPadding=\"0\" width=\"100%\"  border=\"0\">");
      writer.println("                    <TR>");
      writer.println("                      <TD vAlign=\"bottom\" align=\"left\" bgColor=\"" + bgColor + "\"><A href=\"" + backwardActionLink + "\"><FONT face=\"\" color=\"#ffffff\" size=\"0\">&lt;&lt;</FONT></A></TD>");
      writer.println("                      <input type=\"hidden\" name=\"calendarView\" value=\"" + GHWebCalendar.DAILY + "\">");
      writer.println("                      <input type=\"hidden\" name=\"browseYear\" value=\"" + displayedYear  + "\">");
      writer.println("                      <input type=\"hidden\" name=\"browseMonth\" value=\"" + displayedMonth + "\">");
      writer.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"" + bgColor + "\"><FONT face=\"\" color=\"#ffffff\" size=\"0\">" + DateFormatter.getDateTimeString(date, "MMMM,yyyy") + "</FONT></TD>");
      writer.println("                      <TD vAlign=\"bottom\" align=\"right\" bgColor=\"" + bgColor + "\"><A href=\"" + forwardActionLink + "\"><FONT face=\"\" color=\"#ffffff\" size=\"0\">&gt;&gt;</FONT></A></TD>");
      writer.println("                    </TR>");
      writer.println("                  </TABLE>");
      writer.println("                </TD>");
      writer.println("              </TR>");
      writer.println("              <TR>");
      writer.println("                <TD vAlign=\"bottom\" align=\"left\" bgColor=\"" + bgColor + "\">");
      writer.println("                  <TABLE id=\"Table6\" cellSpacing=\"1\" cellPadding=\"0\" width=\"160\" border=\"0\">");
      writer.println("                    <TR>");
      writer.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"7A69FA\">Su</TD>");
      writer.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"7A69FA\">Mo</TD>");
      writer.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"7A69FA\">Tu</TD>");
      writer.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"7A69FA\">We</TD>");
      writer.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"7A69FA\">Th</TD>");
      writer.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"7A69FA\">Fr</TD>");
      writer.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"7A69FA\">Sa</TD>");
      writer.println("                    </TR>");
         
      // Compute the # of days to pad before 1st.
      int firstWeekdayOffset = (weekDay - (calendar.get(Calendar.DAY_OF_MONTH) - 1)) % 7;
      // Java's remainder keeps the sign of the dividend, so a negative result is shifted into the
      // range 0 to 6.
      if(firstWeekdayOffset < 0 )
         firstWeekdayOffset += 7;

      int cellCounter = 0;
      int dayOfMonth = 0;
      String text = "";
      // Rows are written whole, seven cells each, until the last computed day reaches maxDay.
      // Example: maxDay 30 with offset 1 ends after the fifth row, whose cells map to days 28 to
      // 34; days above 30 become blank cells.
      while(dayOfMonth < maxDay)
      {
         writer.println("                    <TR bgColor=\"#ffffff\">");

         for(int column = 0 ; column < 7 ; column++)
         {
         	cellCounter++;
            dayOfMonth = cellCounter - firstWeekdayOffset;
            if((dayOfMonth <= maxDay) && (dayOfMonth > 0))
            {
		         String cellColor = null;
               if(dayOfMonth == displayedDay)
               {
               	cellColor = "gold";
                  // The hidden field is written inside the row, just before the cell. It appears
                  // at most once, and not at all when displayedDay is -1.
                  writer.println("                      <input type=\"hidden\" name=\"browseDay\" value=\"" + dayOfMonth + "\">");   
               }
               else
               	cellColor = "#ffffff";

               writer.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"" + cellColor + "\">");

               // A plain & separator is appended here, so switchTimeActionLink should already
               // carry a query string.
               writer.println("                        <A href=\"" + switchTimeActionLink + "&displayedDay=" + dayOfMonth + "\">");
               writer.println("                          <FONT face=\"\" color=\"#000000\" size=\"0\">" + dayOfMonth + "</FONT>");
               writer.println("                        </A>");
               writer.println("                      </TD>");
            }
            else
               writer.println("                      <TD vAlign=\"bottom\" align=\"middle\" bgColor=\"#ffffff\"><FONT face=\"\" color=\"#000000\" size=\"0\"></FONT></TD>");
         }
         writer.println("                    </TR>");
      }

      writer.println("                  </TABLE>");
      writer.println("                </TD>");
      writer.println("              </TR>");
      writer.println("            </TABLE>");
      writer.println("          </TD>");
      writer.println("        </TR>");
	}
}
