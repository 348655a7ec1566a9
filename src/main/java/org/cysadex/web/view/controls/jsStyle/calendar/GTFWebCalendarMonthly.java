/*
 * Renders the monthly view of a GTF-style calendar as nested HTML tables written to a JSP output
 * stream. printBody picks the date to show from the inherited displayedYear and displayedMonth, or
 * uses the current date. It then writes a header row with backward and forward links around the
 * year, and a two-row grid of twelve month links. Each month link sends the view type, the year
 * and the month index back through switchTimeActionLink. The displayed month is highlighted and
 * echoed in a hidden browseMonth input.
 */
package org.cysadex.web.view.controls.jsStyle.calendar;

import java.util.Date;

import javax.servlet.jsp.JspWriter;

import org.cysadex.util.DateFormatter;

public class GTFWebCalendarMonthly extends GTFWebCalendar
{
	/**
	 * Abbreviations indexed by zero-based month, the same numbering java.util.Date.setMonth uses,
	 * so MONTHS[0] is the first month of the year.
	 */
	private final static String[] MONTHS = { "Jan",
		 
	 												   "Feb",
												   
													   "Mar",
												 
													   "Apr",
												 
													   "May",
												 													   
													   "Jun",
												 
													   "Jul",
												 
													   "Aug",
												 
													   "Sep",
													   
													   "Oct",
													   
													   "Nov",
													   
													   "Dec" };

  public GTFWebCalendarMonthly()
  {
    super();
    
    // Marks the control as the monthly view so code reading getType sees MONTHLY instead of the
    // base default.
    type = WebCalendar.MONTHLY;
  }
    
  public void printBody( JspWriter out )
  throws Exception
  {
    Date today = new Date();
  
    // Both fields must be set, with -1 meaning unset; if only one is set the current date is kept.
    // displayedYear is in the years-since-1900 form that Date.setYear takes, so 124 with month 2
    // gives March 2024 and a header of 2024.
    if( -1 != displayedYear && -1 != displayedMonth )
    {
      today.setYear( displayedYear );
      today.setMonth( displayedMonth );
    }
    
    int day = today.getDay();
    
    out.println( "\t\t\t<tr>" );
    out.println( "\t           <td align=\"center\">" );
    
    out.println( "\t\t\t\t\t<TABLE BORDER=\"0\" CELLSPACING=\"1\" CELLPADDING=\"1\" BGCOLOR=\"#003399\">" );
    
    out.println( "\t\t\t\t\t\t<TR>" );
    out.println( "\t\t\t\t\t\t\t<TD VALIGN=\"bottom\" ALIGN=\"right\" BGCOLOR=\"#003399\">" );
    out.println( "                             <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLSPACING=\"1\" CELLPADDING=\"0\">" );
    out.println( "\t\t\t\t\t\t\t\t\t<TR>" );
	out.println( "\t\t\t\t\t\t\t\t\t\t<TD VALIGN=\"bottom\" ALIGN=\"left\" BGCOLOR=\"#003399\"><a href=\"" + backwardActionLink + "\"><font face=\"Verdana, Arial, Helvetica, sans-serif\" color=\"#ffffff\" size=\"2\">&lt;&lt;</font></a></TD>" );
	// The hidden inputs carry the view and the year as stored, which is -1 when no year was
	// chosen.
	out.println( "                                     <input type=\"hidden\" name=\"calendarView\" value=\"" + WebCalendar.MONTHLY + "\">" );
	out.println( "                                     <input type=\"hidden\" name=\"browseYear\" value=\"" + displayedYear + "\">" );
    out.println( "\t\t\t\t\t\t\t\t\t\t<TD VALIGN=\"bottom\" ALIGN=\"center\" BGCOLOR=\"#003399\"><font face=\"Verdana, Arial, Helvetica, sans-serif\" color=\"#ffffff\" size=\"2\">" + DateFormatter.getDateTimeString( today, "yyyy" ) + "</font></TD>" );
    out.println( "\t\t\t\t\t\t\t\t\t\t<TD VALIGN=\"bottom\" ALIGN=\"right\" BGCOLOR=\"#003399\"><a href=\"" + forwardActionLink + "\"><font face=\"Verdana, Arial, Helvetica, sans-serif\" color=\"#ffffff\" size=\"2\">&gt;&gt;</font></a></TD>" ); 
    out.println( "\t\t\t\t\t\t\t\t\t</TR>" );  
    out.println( "\t\t\t\t\t\t\t\t</TABLE>" );    
    out.println( "\t\t\t\t\t\t\t</TD>" );
    out.println( "\t\t\t\t\t\t</TR>" );
    
    out.println( "\t\t\t\t\t\t<TR>" );
    out.println( "\t\t\t\t\t\t\t<TD VALIGN=\"bottom\" ALIGN=\"center\" BGCOLOR=\"#003399\"><TABLE WIDTH=\"160\" BORDER=\"0\" CELLSPACING=\"1\" CELLPADDING=\"0\">" );
    
      // The inner loop adds six cells per row without checking month against numberOfMonths, so
      // the count must stay a multiple of six. Twelve gives exactly two rows, while any other
      // count would index past the end of MONTHS.
      int month = 0;
      int numberOfMonths = 12;
      String bgColor = "";
    
      while( month < numberOfMonths )
      {
        out.println( "                                <TR>" );
         
        for( int i = 0;
             i < 6;
             i++ )
        {
          // With displayedMonth at -1 no cell matches, so nothing is highlighted and no
          // browseMonth input is written.
          if( month == displayedMonth )
          {
            bgColor = "gold";  
		    
  	        //   highlight the displayed month.
		    out.println( "                                     <input type=\"hidden\" name=\"browseMonth\" value=\"" + month + "\">" );
          }
          else
          {
	        bgColor = "#ffffff";
          }
          
          out.println( "\t                                  <TD VALIGN=\"bottom\" ALIGN=\"center\" BGCOLOR=\"" + bgColor + "\">" );
          // The link passes displayedYear unchanged along with the zero-based cell index, so
          // clicking Mar while displayedYear is 124 sends displayedYear=124&displayedMonth=2.
          out.println( "                                      <A href=\"" + switchTimeActionLink + "&calendarView=" + WebCalendar.MONTHLY + "&displayedYear=" + displayedYear + "&displayedMonth=" + month + "\">" );       
          out.println( "                                         <FONT face=\"\" color=\"#000000\" size=\"0\">" + MONTHS[month] + "</FONT>" );      
          out.println( "                                      </A>" );
          out.println( "                                   </TD>" );
          
          month++;
        }
        
        out.println( "                                </TR>" );
      }

	out.println( "\t\t\t\t\t\t\t\t</TABLE>" );         
	out.println( "\t\t\t\t\t\t\t</TD>" );
    out.println( "\t\t\t\t\t\t</TR>" );
    
    out.println( "               </TABLE>" );
    out.println( "            </td>" );
    out.println( "         </tr>" );	
  }
}
