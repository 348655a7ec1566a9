/*
 * Tag handler that prints one property from the session's passport and picks the source by type:
 * "user", "system", or any other value for the default properties. A null property prints a
 * MISSING_ marker that names the source. Any failure, including a missing passport, is rethrown as
 * a JspException with the cause's toString().
 */
package org.cysadex.web.tagLib.system;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.cysadex.web.applicationContainer.Passport;

public class PropertiesTag extends TagSupport {
	private String key  = "";
	private String type = "";
	public String getKey(){return key;} public void setKey(String key){this.key = key;}
	public String getType(){return type;} public void setType(String type){this.type = type;}
	
	public int doStartTag() throws JspException {
		try
        {
            Passport p          = (Passport)pageContext.getSession().getAttribute("passport");
			if (null == p) throw new JspException("No valid passport for this session.");
            String   prop       = null;
            
            if ("user".equals(type)) {
                prop     = p.getUserProperty(key);
                
                if (null == prop) {
                    prop = "MISSING_USER_PROP";
                }
            } else if ("system".equals(type)) {
                prop     = p.getSystemProperty(key);
                
                if (null == prop) {
					prop = "MISSING_SYSTEM_PROP";
				}
            } else {
                prop     = p.getDefaultProperty(key);
                
                if (null == prop) {
					prop = "MISSING_DEFAULT_PROP";
				}
            }
            
            // Clears type after every lookup, so a reused handler reads default properties unless
            // setType runs again.
            type = "";
            pageContext.getOut().print(prop);
        }
        catch(Exception  e)
        {
            throw new JspException(e.toString());
        }
		return SKIP_BODY;
	}
}
