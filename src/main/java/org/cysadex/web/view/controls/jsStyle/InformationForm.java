/*
 * Renders an HTML form wrapper. printformHead opens the form tag and adds a hidden actiontype
 * field. printBody wraps the child controls from renderSubcontrols in a bordered, full-width table
 * inside one table row. printformTail closes the form.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

public class InformationForm extends GenericControl
{
    //
    // Properties
    //
    private String      id          = null;
    private String      actionLink   = null;
    private boolean     isMultipart = false;
    private String      method      = "post";

    //
    // setters of perperties
    //
    public void  setId (String id)                  { this.id = id; }

    public void  setActionLink(String actionLink)   { this.actionLink = actionLink; }
    public void  setIsMultipart(boolean isMultipart){ this.isMultipart = isMultipart; }
    public void setMethod( String method )          { this.method = method; }


    protected void printformHead(JspWriter out) throws Exception
    {
        out.print( "<form name=\"" + id + "\" " );

        // The multipart enctype is added only when isMultipart is set; browsers need it to send
        // the contents of file fields.
        if ( isMultipart )
        {
            out.print("enctype = \"multipart/form-data\" ");
        }

        // The same id value serves as both the form's name and its id. The hidden actiontype field
        // that follows starts with an empty value and takes the id plus .hidden as its own id, so
        // id main gives main.hidden.
        out.println("action=\"" + this.actionLink + "\" method=\"" + this.method + "\" " +
                            "id=\"" + this.id + "\">");

        //添加隐藏变量数， 区分各种操作
        out.println("<input type=\"hidden\" name=\"actiontype\" value=\"\" id=\"" + this.id + ".hidden\">");
    }

    protected void printformTail(JspWriter out) throws Exception
    {
        out.println( "</form>" );
    }

    protected void printBody(JspWriter out) throws Exception
    {
        out.println("<tr>");
        out.println("  <td>");
        out.println("    <table id               = \"Table5\"");
        out.println("           borderColor      = \"#cccccc\"");
        out.println("           cellSpacing      = \"0\"");
        out.println("           borderColorDark  = \"#ffffff\"");
        out.println("           cellPadding      = \"3\"");
        out.println("           width            = \"100%\"");
        out.println("           align            = \"center\"");
        out.println("           bgColor          = \"#eaeaea\"");
        out.println("           borderColorLight = \"#cccccc\"");
        out.println("           border           = \"1\">");

        renderSubcontrols(out);

        out.println("    </table>");
        out.println("  </td>");
        out.println("</tr>");
    }
}
