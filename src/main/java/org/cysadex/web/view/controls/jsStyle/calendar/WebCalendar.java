/*
 * Abstract base for calendar controls, holding the settings every view reads when rendering: the
 * navigation links, the view type and the date being shown. The static create method chooses a
 * concrete calendar by a family string, GH or GTF, and passes the view type on to that family's
 * own factory.
 */
package org.cysadex.web.view.controls.jsStyle.calendar;

import org.cysadex.web.view.controls.WebControl;

public abstract class WebCalendar extends WebControl
{
  
  	public final static String GH 	   = "GH";
  	public final static String GTF	   = "GTF";
  
  	/**
  	 * View types stored in type; the GTF subclasses also write these values into their links and
  	 * hidden calendarView inputs.
  	 */
  	public final static int YEARLY 	   = 0;
  	public final static int MONTHLY    = 1;
  	public final static int DAILY 	   = 2;
  	
  	private String id						 = null;
  	protected String codeBase 			 = null;
  	protected String actionLink        	 = null;  	
  	protected String switchTimeActionLink = null;
  	protected String switchViewLink      = null;
  	protected String forwardActionLink   = null;
  	protected String backwardActionLink  = null;
  	
  	/**
  	 * Defaults to YEARLY; the GTF subclass constructors overwrite it with their own view.
  	 */
  	protected int type 				 = YEARLY;
  	
  	/**
  	 * Each of these stays -1 until set, and the GTF views treat -1 as no choice and fall back to
  	 * the current date. Month is zero-based as in Date.setMonth, and year counts years since 1900
  	 * as in Date.setYear.
  	 */
  	protected int displayedMonth 	 = -1;
  	protected int displayedYear 	 = -1;
  	protected int displayedDay 	     = -1;
  
    public void setId( String id )
    {
        this.id = id;
    }
    
    public String getId()
    {
        return( id );
    }
    
    public void setCodeBase( String codeBase )
    {
      this.codeBase = codeBase;
    }
  
    public void setActionLink( String actionLink )
    {
      this.actionLink = actionLink;
    }
     
    public String getActionLink()
    {
      return actionLink;
    }
    
    public void setSwitchTimeActionLink( String switchTimeActionLink )
    {
      this.switchTimeActionLink = switchTimeActionLink;
    }
    
    public String getSwitchTimeActionLink()
    {
      return switchTimeActionLink;
    }
    
    public void setSwitchViewLink( String switchViewLink )
    {
      this.switchViewLink = switchViewLink;
    }
    
    public String getSwitchViewLink()
    {
      return switchViewLink;
    }

    public void setForwardActionLink( String forwardActionLink )
    {
      this.forwardActionLink = forwardActionLink;
    }
     
    public String getForwardActionLink()
    {
      return forwardActionLink;
    }
            
    public void setBackwardActionLink( String backwardActionLink )
    {
      this.backwardActionLink = backwardActionLink;
    }
     
    public String getBackwardActionLink()
    {
      return backwardActionLink;
    }
     
    public void setType( int type )
    {
      this.type = type;
    }
     
    public int getType()
    {
      return type;
    }
   
   public void setDisplayedMonth( int displayedMonth )
   {
     this.displayedMonth = displayedMonth;
   }
   
   public int getDisplayedMonth()
   {
     return displayedMonth;
   }
  
   public void setDisplayedYear( int displayedYear )
   {
     this.displayedYear = displayedYear;
   }
   
   public int getDisplayedYear()
   {
     return displayedYear;
   }
   
   public void setDisplayedDay( int displayedDay )
   {
    this.displayedDay = displayedDay;
   }
   
   public int getDisplayedDay()
   {
     return displayedDay;
   }

  /**
   * Matches the family with equals on the constants, so a null or unknown family string falls
   * through both branches and returns null, which callers must check for.
   */
  public static WebCalendar create( String type, int calendarType )
  {
    WebCalendar calendar = null;
             
    if( WebCalendar.GH.equals( type ) )
    {
      calendar = GHWebCalendar.create( calendarType );
    }
    
    else if( WebCalendar.GTF.equals( type ) )
    {
      calendar = GTFWebCalendar.create( calendarType );
    }
    
    return( calendar );
  } 
}
