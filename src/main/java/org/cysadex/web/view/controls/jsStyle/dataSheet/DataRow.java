package org.cysadex.web.view.controls.jsStyle.dataSheet;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

public class DataRow extends WebControl
{
  	//  Table storing DataItem's.
  	protected HashMap itemTable = null;  

  	//  ID of this row,
  	//	used as the anchor name.
  	protected String id = null;
  	
  	//  The sequential order of this row.
  	private int order = 0;
  	
  	//  Background color of this row.
  	protected String bgcolor = "#eeeeee";  

  	//  Indicate whether this row is highlighted.
  	protected boolean isHighlight = false;
  	
  	//  Highlight color code.
  	protected String highlightColor = "#FFFF00";

  	/**
   	*  Set the ID of this DataRow.
   	*
   	* 	@param 	id The ID of this DataRow.
   	*/
  	public void setId( String id )
  	{
    	this.id = id;
  	}
    
  	/**
   	*  Get the ID of this DataRow.
   	*
   	*  @return The ID of this DataRow.
   	*/
  	public String getId()
  	{
    	return( id );
  	}
  
  	/**
   	*  Set the sequential order of this DataRow.
   	*
   	* 	@param 	order The order of this DataRow.
   	*/
  	public void setOrder( int order )
  	{
    	this.order = order;
  	}
    
  	/**
   	*  Get the sequential order of this DataRow.
   	*
   	*  @return The order of this DataRow.
   	*/
  	public int getOrder()
  	{
    	return( order );
  	}
  
  	/**
   	*  Set the background color of this DataRow.
   	*
   	* 	@param 	bgcolor The background color of this DataRow.
   	*/
  	public void setBgcolor( String bgcolor )
  	{
    	this.bgcolor = bgcolor;
  	}
    
  	/**
   	*  Get the background color of this DataRow.
   	*
   	*  @return The background color of this DataRow.
   	*/
  	public String getBgcolor()
  	{
    	return( bgcolor );
  	}
  	
    public void setIsHighlight( boolean in_IsHilight )
    {
    	isHighlight = in_IsHilight;
    }

    public void setHighlightColor( String in_Color )
    {
    	highlightColor = in_Color;
    }
  	
	public DataRow()
	{
    	super();
    
    	itemTable = new HashMap();
	}

  	/**
	 *  Adds a subcontrol to the control.
	 *
	 *  @param 	control	The sub control to add.
	 */
	public void addASubcontrol( WebControl control )
	{
        super.addASubcontrol( control );
        
        itemTable.put( control.getId(), control );
	}

	public DataItem getItem( String name )
	{
		return (DataItem)itemTable.get( name );
	}

  	public String[] getItemNames()
  	{
    	String names[] = null;
    	 
    	names = new String[mySubcontrols.size()];
    	
    	for( int i = 0;
    	     i < mySubcontrols.size();
    	     i++ )
    	{
    	    names[i] = ((DataItem)mySubcontrols.get( i )).getName(); 
    	}
    	
    	return( names ); 
  	}
  	
  	public String[] getItemIds()
  	{
    	String ids[] = null;
    	 
    	ids = new String[mySubcontrols.size()];
    	 
    	for( int i = 0;
    	     i < mySubcontrols.size();
    	     i++ )
    	{
    		ids[i] = ((DataItem)mySubcontrols.get( i )).getId(); 
    	}
    	
    	return( ids ); 
  	}
  	
  	public String[] getItemWidths()
  	{
    	String widths[] = null;
    	 
    	widths = new String[mySubcontrols.size()];
    	 
    	for( int i = 0;
    	     i < mySubcontrols.size();
    	     i++ )
    	{
    	    widths[i] = ((DataItem)mySubcontrols.get( i )).getWidth(); 
    	}
    	
    	return( widths ); 
  	}
  	
  	public boolean[] getIsSortable()
  	{
    	boolean isSortable[] = null;
    	 
    	isSortable = new boolean[mySubcontrols.size()];
    	 
    	for( int i = 0;
    	     i < mySubcontrols.size();
    	     i++ )
    	{
    		isSortable[i] = ((DataItem)mySubcontrols.get( i )).getIsSortable(); 
    	}
    	
    	return( isSortable ); 
  	}
  
  
  	public String[] getTitleLinks()
  	{
    	String[] titleLinks = null;
    	 
    	titleLinks = new String[mySubcontrols.size()];
    	 
    	for( int i = 0;
    	     i < mySubcontrols.size();
    	     i++ )
    	{
    	    titleLinks[i] = ((DataItem)mySubcontrols.get( i )).getTitleLink(); 
    	}
    	
    	return( titleLinks ); 
  	}
  
	public void addElement( DataItem item )
	{
        addASubcontrol( item );
	}

  	public void render( JspWriter out )
  	throws Exception
  	{
    	WebControl control = null;
    	DataItem item = null;
    	Iterator iterator = null;
      
        iterator = subcontrols();
        
    	while( iterator.hasNext() )
    	{
    		item = (DataItem)iterator.next(); 
    		
    		if( isHighlight )
    		{
    			item.setIsHighlight( true );
    			item.setHighlightColor( highlightColor );
    		}
    		else
    		{
    			item.setIsHighlight( false );
    		}
    	}

    	if( isHighlight )
    	{
    		out.println( "<tr bgcolor=\"" + highlightColor + "\">" );
    	}
    	else
    	{
    		out.println( "<tr bgcolor=\""  + bgcolor + "\">" );
    	}
    
    	//  Render the DataRow's ID for other object to anchor to.
    	if( null != id )
    	{
    		//  Create the anchor.
    		out.println( "<a name=\"" + id + "\"></a>" );
    	}
      
    	renderSubcontrols( out );

    	out.println( "</tr>" );
  	}
}
