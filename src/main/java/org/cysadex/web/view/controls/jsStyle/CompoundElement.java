package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

/**
 * One titled row holding the inputs of several form elements.
 */
public class CompoundElement extends FormElement
{
    public void addSubelement(FormElement element)
    {
        addASubcontrol(element);
    }

    protected void printBody(JspWriter out) throws Exception
    {
        for (int i = 0; i < mySubcontrols.size(); i++)
        {
            ((FormElement) mySubcontrols.get(i)).printBody(out);
        }
    }
}
