/*
 * Renders the yearly view of a GTF-style calendar as nested HTML tables written to a JSP output
 * stream. printBody takes the year to show from the inherited displayedYear, kept in
 * years-since-1900 form, or uses the current year when that field is -1. It writes a header with
 * backward and forward links around that year. It then writes one row of five year links starting
 * at the nearest lower multiple of five, with the shown year highlighted. Each link hands its year
 * back through switchTimeActionLink in the same offset form, so the next render can pass it
 * straight to Date.setYear.
 */
package org.cysadex.web.view.controls.jsStyle.calendar;

import java.util.Date;

import javax.servlet.jsp.JspWriter;

import org.cysadex.util.DateFormatter;

public class GTFWebCalendarYearly extends GTFWebCalendar
{
  public GTFWebCalendarYearly()
  {
    super();
    
    // Marks the control as the yearly view for code reading getType.
    type = WebCalendar.YEARLY;
  }
    
  public void printBody( JspWriter out )
  throws Exception
  {
     Date today = new Date();
  	if ( -1 != displayedYear ) today.setYear( displayedYear ); // none set: this year
  
    // getYear returns years since 1900, so adding 1900 gives the full year used for the grid; a
    // displayedYear of 124 gives 2024.
    int year = 1900 + today.getYear();

    out.println( "\t\t\t<tr>" );
    out.println( "\t           <td align=\"center\">" );
    
    out.println( "\t\t\t\t\t<TABLE BORDER=\"0\" CELLSPACING=\"1\" CELLPADDING=\"1\" BGCOLOR=\"#003399\">" );
    
    out.println( "\t\t\t\t\t\t<TR>" );
    out.println( "\t\t\t\t\t\t\t<TD VALIGN=\"bottom\" ALIGN=\"right\" BGCOLOR=\"#003399\">" );
    out.println( "                             <TABLE WIDTH=\"100%\" BORDER=\"0\" CELLSPACING=\"1\" CELLPADDING=\"0\">" );
    out.println( "\t\t\t\t\t\t\t\t\t<TR>" );
	out.println( "\t\t\t\t\t\t\t\t\t\t<TD VALIGN=\"bottom\" ALIGN=\"left\" BGCOLOR=\"#003399\"><a href=\"" + backwardActionLink + "\"><font face=\"Verdana, Arial, Helvetica, sans-serif\" color=\"#ffffff\" size=\"2\">&lt;&lt;</font></a></TD>" );
	out.println( "                                     <input type=\"hidden\" name=\"calendarView\" value=\"" + WebCalendar.YEARLY + "\">" );
	// Writes the stored offset value, or -1 when no year was chosen. The grid below writes a
	// second browseYear input holding the full year.
	out.println( "                                     <input type=\"hidden\" name=\"browseYear\" value=\"" + displayedYear + "\">" );
    out.println( "\t\t\t\t\t\t\t\t\t\t<TD VALIGN=\"bottom\" ALIGN=\"center\" BGCOLOR=\"#003399\"><font face=\"Verdana, Arial, Helvetica, sans-serif\" color=\"#ffffff\" size=\"2\">" + DateFormatter.getDateTimeString( today, "yyyy" ) + "</font></TD>" );
    out.println( "\t\t\t\t\t\t\t\t\t\t<TD VALIGN=\"bottom\" ALIGN=\"right\" BGCOLOR=\"#003399\"><a href=\"" + forwardActionLink + "\"><font face=\"Verdana, Arial, Helvetica, sans-serif\" color=\"#ffffff\" size=\"2\">&gt;&gt;</font></a></TD>" ); 
    out.println( "\t\t\t\t\t\t\t\t\t</TR>" );  
    out.println( "\t\t\t\t\t\t\t\t</TABLE>" );    
    out.println( "\t\t\t\t\t\t\t</TD>" );
    out.println( "\t\t\t\t\t\t</TR>" );
    
    out.println( "\t\t\t\t\t\t<TR>" );
    out.println( "\t\t\t\t\t\t\t<TD VALIGN=\"bottom\" ALIGN=\"center\" BGCOLOR=\"#003399\"><TABLE WIDTH=\"160\" BORDER=\"0\" CELLSPACING=\"1\" CELLPADDING=\"0\">" );

      // Aligns the row to a five-year block: 2024 % 5 is 4, so the row runs from 2020 to 2024,
      // while 2025 starts a new row running from 2025 to 2029. The shown year always falls inside
      // its block, so exactly one cell is highlighted.
      int startYear = year - ( year % 5 );

      String bgColor = "";

        out.println( "                                <TR>" );
         
        for( int i = 0;
             i < 5;
             i++ )
        {
          if( ( startYear + i ) == year )
          {
            bgColor = "gold";  
		    
  	        //   highlight the displayed year.
		    out.println( "                                     <input type=\"hidden\" name=\"browseYear\" value=\"" + ( startYear + i ) + "\">" );
          }
          else
          {
	        bgColor = "#ffffff";
          }
          
          out.println( "\t                                  <TD VALIGN=\"bottom\" ALIGN=\"center\" BGCOLOR=\"" + bgColor + "\">" );
          // Converts back to the offset form that printBody and Date.setYear expect, so the 2020
          // cell links with displayedYear=120.
          out.println( "                                      <A href=\"" + switchTimeActionLink + "&calendarView=" + WebCalendar.YEARLY + "&displayedYear=" + ( ( startYear + i ) - 1900 ) + "\">" );       
          out.println( "                                         <FONT face=\"\" color=\"#000000\" size=\"0\">" + ( startYear + i ) + "</FONT>" );      
          out.println( "                                      </A>" );
          out.println( "                                   </TD>" );
        }
        
        out.println( "                                </TR>" );

	out.println( "\t\t\t\t\t\t\t\t</TABLE>" );         
	out.println( "\t\t\t\t\t\t\t</TD>" );
    out.println( "\t\t\t\t\t\t</TR>" );
    
    out.println( "               </TABLE>" );
    out.println( "            </td>" );
    out.println( "         </tr>" );	
  }
}
