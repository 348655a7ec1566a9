package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

/**
 * An InformationForm without its own form element, for pages whose panels share one form.
 */
public class UIForm extends InformationForm
{
    protected void printformHead(JspWriter out) throws Exception { }

    protected void printformTail(JspWriter out) throws Exception { }
}
