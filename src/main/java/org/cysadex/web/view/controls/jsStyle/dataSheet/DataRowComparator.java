package org.cysadex.web.view.controls.jsStyle.dataSheet;

import java.util.Comparator;

public class DataRowComparator implements Comparator
{
    //  The ID of the item used as the sort field. 
    protected String type = null;
                                
    //  Sort in ascending order.     
    protected boolean isAscending = true; 
                              
  	public DataRowComparator( String type,
  		                       boolean isAscending )
  	{    
    	this.type        = type;
        this.isAscending = isAscending;  
  	}
  
  	public DataRowComparator( String type )
  	{
    	this( type, true );
  	}
  	
  	public int compare( Object a, Object b )
  	{
	    int returnValue = 0;
    	DataItem item1 = null;
    	DataItem item2 = null;
    	DataRow row1 = null;
    	DataRow row2 = null;
    	
    	if( null == a || null == b )
    	{
	        throw new NullPointerException();
    	}
      
    	row1 = (DataRow)a;            
    	row2 = (DataRow)b;             
   	
    	//  For dataRows with pre-defined orders,
    	//  compare the orders.
    	if( row1.getOrder() > row2.getOrder() )
    	{
    	    return 1;
    	}
    	else if( row2.getOrder() > row1.getOrder() )
    	{
    		return -1;
    	}
    	   
    	//  Get the items of the selected field.
   	 	item1 = row1.getItem( type );          
   	 	item2 = row2.getItem( type );	    
   	    
   	 	//  If either row lacks the selected item,
    	//  no comparison can be made and hence the returned
    	//  value is 0, regardless of the ascending or descending
    	//  attribute of the row.             
    	if( null == item1 || null == item2 )
    	{
	        return 0;
    	}
    	 	    
    	//  Otherwise, compare the items in the requested order.       
    	returnValue = ( isAscending )? item1.compareTo( item2 ):
                   				       item2.compareTo( item1 ); 
    
    	return returnValue;
  	}
  	
  	public boolean equals( Object a )
  	{
    	return false;
  	}
}
