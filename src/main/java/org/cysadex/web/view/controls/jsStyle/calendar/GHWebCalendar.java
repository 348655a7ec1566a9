/*
 * Base for the calendar views. It stores the navigation links and the displayed day, month and
 * year. Its render method writes an outer table with links that switch between the yearly, monthly
 * and daily views, then hands the body to the subclass's printBody. The create factory picks the
 * concrete subclass from one of the three type constants. The links are concatenated into the
 * markup as given, so an unset link prints as null.
 */
package org.cysadex.web.view.controls.jsStyle.calendar;

import javax.servlet.jsp.JspWriter;

public abstract class GHWebCalendar extends WebCalendar
{
   /**
    * These three values serve both as the factory keys and as the calendarView parameter values
    * written into the view-switch links.
    */
   public static final int YEARLY  = 0;
   public static final int MONTHLY = 1;
   public static final int DAILY   = 2;
   
   private String  id                    = null;
   protected String  codeBase              = null;
   protected String  actionLink            = null;
   protected String  switchTimeActionLink  = null;
   protected String  switchViewLink        = null;
   protected String  forwardActionLink     = null;
   protected String  backwardActionLink    = null;

   protected int       type                         = YEARLY;
   /**
    * -1 means not set. The daily view uses the stored date only when the day, month and year are
    * all set, and otherwise falls back to the current date.
    */
   protected int       displayedMonth               = -1;
   protected int       displayedYear                = -1;
   protected int       displayedDay                 = -1;

   public void setId(String id)
   {
      this.id = id;
   }
   
   public String getId()
   {
      return id;
   }

   public void setCodeBase(String codeBase)
   {
      this.codeBase = codeBase;
   }

   public void setActionLink(String actionLink)
   {
      this.actionLink = actionLink;
   }

   public String getActionLink()
   {
      return actionLink;
   }

   public void setSwitchTimeActionLink(String switchTimeActionLink)
   {
      this.switchTimeActionLink = switchTimeActionLink;
   }

   public String getSwitchTimeActionLink()
   {
      return switchTimeActionLink;
   }

   public void setSwitchViewLink(String switchViewLink)
   {
      this.switchViewLink = switchViewLink;
   }
   
   public String getSwitchViewLink()
   {
      return switchViewLink;
   }

   public void setForwardActionLink(String forwardActionLink)
   {
      this.forwardActionLink = forwardActionLink;
   }
   
   public String getForwardActionLink()
   {
      return forwardActionLink;
   }

   public void setBackwardActionLink(String backwardActionLink)
   {
      this.backwardActionLink = backwardActionLink;
   }

   public String getBackwardActionLink()
   {
      return backwardActionLink;
   }

   public void setType(int type)
   {
      this.type = type;
   }
   
   public int getType()
   {
      return type;
   }
   
   public void setDisplayedMonth(int month)
   {
      this.displayedMonth = month;
   }
   
   public int getDisplayedMonth()
   {
      return displayedMonth;
   }

   public void setDisplayedYear(int year)
   {
      this.displayedYear = year;
   }
   
   public int getDisplayedYear()
   {
      return displayedYear;
   }

   public void setDisplayedDay(int day)
   {
      this.displayedDay = day;
   }
   
   public int getDisplayedDay()
   {
      return displayedDay;
   }
 
   /**
    * Returns null for any value other than the three constants, so callers passing a request value
    * must check the result before using it.
    */
   public static GHWebCalendar create(int calendarType)
   {
      switch(calendarType)
      {
         case YEARLY:
         	return new GHWebCalendarYearly();
         case MONTHLY:
         	return new GHWebCalendarMonthly();
         case DAILY:
         	return new GHWebCalendarDaily();
         default:
         	return null;
      }
   }
   
   protected abstract void printBody(JspWriter writer) throws Exception;

   public void render(JspWriter writer) throws Exception
   {
      writer.println("\t     <table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"3\" bordercolorlight=\"#cccccc\" bordercolor=\"#cccccc\"");
      writer.println("\t\t\tbordercolordark=\"#ffffff\" bgcolor=\"#003399\" align=\"right\">");
      writer.println("         <tr>");
      writer.println("            <td align=\"right\" class=\"smallest\"  bgcolor=\"#747880\">");
      // Each link appends calendarView after an &amp; separator, so switchViewLink is written as
      // the start of a URL that already has a query string.
      writer.println("               <A href=\"" + switchViewLink + "&amp;calendarView=" + YEARLY  + "\">Yearly</A> | ");
      writer.println("               <A href=\"" + switchViewLink + "&amp;calendarView=" + MONTHLY + "\">Monthly</A> | ");
      writer.println("               <A href=\"" + switchViewLink + "&amp;calendarView=" + DAILY   +"\">Daily</A>");
      writer.println("            </td>");
      writer.println("\t\t</tr>");


      // The subclass body is written between the header row and the closing table tag, so it must
      // emit whole table rows.
      printBody(writer);
   
      writer.println("      </table>");
   }
}
