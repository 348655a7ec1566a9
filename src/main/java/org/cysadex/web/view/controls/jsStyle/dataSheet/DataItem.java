package org.cysadex.web.view.controls.jsStyle.dataSheet;

import org.cysadex.web.view.controls.WebControl;

/**
 * An item of a <code>DataRow</code>.
 */
public abstract class DataItem extends WebControl
						   implements Comparable
{
    //  The ID of this item.
    protected String id = null;                           
              
    //  The name of this item.
    protected String name = null;                           
                             
    //  Indicate whether this item
    //  is editable in the data sheet.
    protected boolean isReadOnly = true;
    
    //  The width of this item in the data sheet.
    private String width = null;
          
    //  Indicate whether this item
    //  is available for sorting.                   
    protected boolean isSortable = true;                      
    
    //  The link of the title. 
    protected String titleLink = null;
    
    //  The action to be triggered. 
    protected String actionLink = null;
              
    //  The action target. 
    protected String actionTarget = null;
               
    //  The background color of this item.
    protected String bgcolor = null;                                                                             
                                                  
    /**
     *  The text of "N/A" value.
     */
    protected String dataNAText = "N/A";

    //  Indicates whether the item has been highlighted.
    protected boolean isHighlight = false;
    
    //  Highlight color code.
    protected String highlightColor = "#FFFF00";

    /**
     *  Sets the ID of the item.
     *
     *  @param 	id The ID.
     */
    public void setId( String id )
    {
        this.id = id;
    }
    
    /**
     *  Gets the ID of the item.
     *
     *  @return The ID.
     */
    public String getId()
    {
        return( id );
    }
    
    /**
     *  Sets the name of the item.
     *
     *  @param 	name The name.
     */
    public void setName( String name )
    {
        this.name = name;
    }
    
    /**
     *  Gets the name of the item.
     *
     *  @return The name.
     */
    public String getName()
    {
        return( name );
    }
    
    /**
     *  Specifies whether the item is editable in the data sheet.
     *
     *  @param 	isReadOnly Whether the item is read only in
     *						   the data sheet.
     */
    public void setIsReadOnly( boolean isReadOnly )
    {
      this.isReadOnly = isReadOnly;
    }
    
    /**
     *  Gets whether the item is read only in the data sheet.
     *
     *  @return Whether the item is read only.
     */
    public boolean getIsReadOnly()
    {
        return( isReadOnly );
    }
    
    /**
     *  Gets the width of this item.
     *
     *  @return The width of this item.
     */
    public String getWidth()
    {
        return( width );
    }
    
    /**
     *  Sets the width of this item.
     *
     *  @param 	width The width of this item.
     */
    public void setWidth( String width )
    {
        this.width = width;
    }    
    
    /**
     *  Whether this item can be sorted in the data sheet.
     *
     *  @param 	isSortable Whether this item can be sorted
     *					   in the data sheet.
     */
    public void setIsSortable( boolean isSortable )
    {
      this.isSortable = isSortable;
    }
    
    /**
     *  Gets whether this item can be sorted in the data sheet.
     *
     *  @return Whether this item is sortable.
     */
    public boolean getIsSortable()
    {
        return( isSortable );
    }
    
    /**
     *  Sets the title link.
     *
     *  @param 	titleLink The title link.
     */
    public void setTitleLink( String titleLink )
    {
      this.titleLink = titleLink;
    }
     
    /**
     *  Gets the title link.
     *
     *  @return The title link.
     */
    public String getTitleLink()
    {
        return titleLink;
    }
    
    /**
     *  Sets the action link.
     *
     *  @param 	actionLink The action link.
     */
    public void setActionLink( String actionLink )
    {
      this.actionLink = actionLink;
    }
     
    /**
     *  Gets the action link.
     *
     *  @return The action link.
     */
    public String getActionLink()
    {
        return actionLink;
    }
    
    /**
     *  Sets the action target.
     *
     *  @param 	actionTarget The action target.
     */
    public void setActionTarget( String actionTarget )
    {
      this.actionTarget = actionTarget;
    }
     
    /**
     *  Gets the action target.
     *
     *  @return The action target.
     */
    public String getActionTarget()
    {
        return actionTarget;
    }
    
    /**
     *  Sets the background color of this item and
     *	its border in display.
     *
     *  @param 	bgcolor The background color of this item
     *					and its border in display.
     */
    public void setBgcolor( String bgcolor )
    {
      this.bgcolor = bgcolor;
    }
    
    /**
     *  Gets the background color of this item.
     *
     *  @return The background color.
     */
    public String getBgcolor()
    {
        return bgcolor;
    }
    
    /** 
     *  Set the text of "N/A" value.
     *  
     *  @param  	dataNAText The value of the text of "N/A" value.
     */
    public void setDataNAText( String dataNAText )
    {
        this.dataNAText = dataNAText;
    }
    
    /** 
     *  Returns the text of "N/A" value.
     *  
     *  @return  The value of the text of "N/A" value.
     */
    public String getDateNAText()
    {
        return dataNAText;
    }

    public void setIsHighlight( boolean in_IsHilight )
    {
    	isHighlight = in_IsHilight;
    }

    public void setHighlightColor( String in_Color )
    {
    	highlightColor = in_Color;
    }

    public int compareTo( Object comparand )
    {
        return 0;
    }     
}
