/*
 * A WebControl whose render writes nothing to the page.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

import org.cysadex.web.view.controls.WebControl;

public class DummyControl extends WebControl
{
    public void render( JspWriter out ) throws Exception { }

}
