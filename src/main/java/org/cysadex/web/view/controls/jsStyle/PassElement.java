/*
 * Renders a password input whose id, name, size, maxLength and value come from the setters.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

public class PassElement extends FormElement
{
    //
    // Properties
    //
    private String      id        = null;
    private String      name      = null;
    private String      value     = null;
    /**
     * Size and maxLength are strings written into the attributes verbatim. They default to 20
     * visible characters and 30 allowed characters.
     */
    private String      size      = "20";
    private String      maxLength = "30";

    //
    // setters of perperties
    //
    public void setId(String id)          { this.id = id; }
    public void setName(String name)      { this.name = name; }
    public void setValue(String value)    { this.value = value; }
    public void setSize(String size)      { this.size = size; }
    public void setMaxLength(String maxLength)
                                          { this.maxLength = maxLength; }

    /**
     * render the password input field.
     *
     * @param out        - JSP output writer to render the field
     */
    protected void printBody ( JspWriter out ) throws Exception
    {
        // The attributes go out through print with no line breaks, so they are separated only by
        // the spaces at the start of each fragment.
        out.print("      <input id        = \"" + this.id + "\"");
        out.print("             type      = \"password\"");
        out.print("             maxLength = \"" + this.maxLength + "\"");
        out.print("             size      = \"" + this.size + "\"");
        // The value passes through the inherited escape before it is placed inside the quoted
        // attribute.
        out.print("             value     = \"" + escape(this.value) + "\"");
        out.print("             name      = \"" + this.name + "\">");
    }

}
