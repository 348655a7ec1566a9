/*
 * Renders a photo field as a popup helper script plus two image buttons, chosen by hasPhoto. With
 * no photo it shows an upload button, which opens uploadAction in a popup, and a confirm button
 * that is given confirmAction. With a photo it shows the escaped value, then a browse button that
 * opens browseAction in a popup and a delete button that is given deleteAction. The buttons are
 * new ButtonElement objects built on each render; all share the field's name and alt and take
 * their icons from codeBase.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

public class Photo extends FormElement
{
    //
    // Sub-controls
    //
    private  ButtonElement   pickPhoto  = null;
    private  ButtonElement   confirm    = null;

    private  ButtonElement   browse     = null;
    private  ButtonElement   delete     = null;

    //
    // Properties
    //
    private String      id              = null;
    private String      name            = null;

    private String      value           = null;

    private String      action          = null;
    private String      uploadAction    = null;
    private String      confirmAction   = null;
    private String      browseAction    = null;
    private String      deleteAction    = null;

    /**
     * codeBase prefixes every button icon path, as in /wf/default/images/English/btn_upload.gif.
     * Its setter is private, so outside callers keep the default.
     */
    private String      codeBase        = "/wf/default";
    /**
     * This defaults to true, so the browse and delete buttons appear unless the caller says there
     * is no photo.
     */
    private boolean     hasPhoto        = true;

    private String      alt             = null;

    //
    // setters of perperties
    //
    public void setId(String id)                    { this.id = id; }
    public void setName(String name)                { this.name = name; }
    public void setValue(String value)              { this.value = value; }
    public void setAction(String action)            { this.action = action; }

    public void setUploadAction(String action)      { this.uploadAction = action; }
    public void setConfirmAction(String action)     { this.confirmAction = action; }

    public void setBrowseAction(String action)      { this.browseAction = action; }
    public void setDeleteAction(String action)      { this.deleteAction = action; }


    private void setCodeBase(String codeBase)       { this.codeBase = codeBase; }
    public  void setHasPhoto(boolean hasPhoto)      { this.hasPhoto = hasPhoto; }

    public void setAlt(String alt)                  { this.alt = alt; }


    /**
     * render Photo control body
     */
    protected void printBody( JspWriter out ) throws Exception
    {
        // The openWin script is written on every render, before the buttons that call it. It opens
        // a 780 by 520 window whatever w and h are passed. Because the window name NotifyWindow is
        // fixed, a later call loads into the same window instead of opening another.
        out.println("<script language=\"JavaScript\" type=\"text/javascript\">");
        out.println("\t\tfunction openWin (url, w, h)");
        out.println("\t\t{");
        out.println("\t\t\tvar swWidth = 780;");
        out.println("\t\t\tvar swHeight = 520;");
        out.println("\t\t\tvar peekWin = window.open(url,\"NotifyWindow\",\"width=\"+swWidth+\",height=\"+swHeight+\",menubar=no,toolbar=no,resizable=yes,status=yes\");");
        out.println("\t\t\t///peekWin.moveTo((screen.availWidth/2)-(w/2),(screen.availHeight/2)-(h/2));");
        out.println("\t\t\tpeekWin.focus();");
        out.println("\t\t\t///peekWin.location.reload();");
        out.println("\t\t}");
        out.println("\t</script>");


        if ( !hasPhoto )
        {
            // The upload URL is placed inside a single-quoted JavaScript string in a javascript:
            // link, so the button opens it through openWin instead of navigating the page.
            pickPhoto = new ButtonElement();
            pickPhoto.setAlt( this.alt );

            //引用参考函数
            pickPhoto.setAction( "javascript:openWin('" + this.uploadAction+ "', 500, 550)" );
            pickPhoto.setName( this.name );
            pickPhoto.setOffIcon( this.codeBase + "/images/English/btn_upload.gif" );
            pickPhoto.setOnIcon( this.codeBase + "/images/English/btn_upload_on.gif" );
            //render the button
            pickPhoto.render( out );

            confirm = new ButtonElement();
            confirm.setAlt( this.alt );

            // Confirm, like delete, is passed its action as given rather than wrapped in openWin.
            confirm.setAction( this.confirmAction );
            confirm.setName( this.name );
            confirm.setOffIcon( this.codeBase + "/images/English/btn_approved.gif" );
            confirm.setOnIcon( this.codeBase + "/images/English/btn_approved_on.gif" );
            //render the button
            confirm.render( out );
        }
        else
        {
            out.print("<b><font color = \"#0000cc\">" + escape(this.value) + "</font></b>");

            browse = new ButtonElement();
            browse.setAlt( this.alt );

            //引用参考函数
            browse.setAction( "javascript:openWin('" + this.browseAction+ "', 500, 550)" );
            browse.setName( this.name );
            browse.setOffIcon( this.codeBase + "/images/English/btn_browse.gif" );
            browse.setOnIcon( this.codeBase + "/images/English/btn_browse_on.gif" );
            //render the button
            browse.render( out );

            delete = new ButtonElement();
            delete.setAlt( this.alt );

            delete.setAction( this.deleteAction );
            delete.setName( this.name );
            delete.setOffIcon( this.codeBase + "/images/English/btn_remove.gif" );
            delete.setOnIcon( this.codeBase + "/images/English/btn_remove_on.gif" );
            //render the button
            delete.render( out );


        }

    }

}
