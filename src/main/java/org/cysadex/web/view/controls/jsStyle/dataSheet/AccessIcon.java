/*
 * Renders one data-sheet cell holding an icon image wrapped in a link, written straight to a JSP
 * output stream. The inherited bgcolor and actionTarget attributes are written only when they are
 * non-null, while actionLink and icon are always inserted as given.
 */
package org.cysadex.web.view.controls.jsStyle.dataSheet;

import javax.servlet.jsp.JspWriter;

public class AccessIcon extends DataItem
{    
  	/**
  	 * Image URL placed in the img src attribute; because it is joined by string concatenation, a
  	 * null value prints as the text null.
  	 */
  	protected String icon = null;
  	
    public void setIcon( String icon )
    {
      this.icon = icon;
    }
    
    public String getIcon()
    {
      return icon;
    }
    
    public void render( JspWriter out )
    throws Exception
    {
      out.print( "<td nowrap class=\"smaller\" " );
      
      if( null != bgcolor )
      {
        out.print( " bgcolor=\"" + bgcolor + "\"" );
      }
      
      out.print( " >" );
      
	  out.print( "\t\t  <a href=\"" + actionLink + "\" " );
	  
	  if( null != actionTarget )
	  {
	    out.print( "           target=\"" + actionTarget + "\"" );
	  } 
	  
	  out.print( "        >" );
	  out.print( "          <img src=\"" + icon + "\" border=\"0\"></img>" );
	  out.print( "        </a>" );


      out.print( "\t    </td>" );	
    }
}
