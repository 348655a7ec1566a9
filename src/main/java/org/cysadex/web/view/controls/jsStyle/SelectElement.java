/*
 * Renders a drop-down form field, the FormElement counterpart of Select, with the same printBody
 * and printBodyx paths plus per-option styles. printBody turns each value into a SelectOption that
 * carries its label, its style from optionStyles and its selected flag. It then prints either the
 * matched label alone, when displayOnly is set, or a select tag. That tag may sit inside its own
 * posting form and holds the sorted options, a fallback for an unmatched selectedValue and a
 * trailing unit.
 */
package org.cysadex.web.view.controls.jsStyle;

import java.util.Arrays;

import javax.servlet.jsp.JspWriter;

public class SelectElement extends FormElement
{
    //
    // Sub-controls
    //
    private SelectOption     selectedOption  = null;

    //
    // Properties
    //
    private String      id        = null;
    private String      name      = null;

    private String[]    values    = null;
    private String      unit      = null;
    private String[]    displayNames = null;

    private String      selectedValue    = null;

    private String      onChange  = null;
    /**
     * This is copied into the select tag's size attribute; the default 1 gives a one-line
     * drop-down rather than a list box.
     */
    private String      size      = "1";
    private boolean     isAction  = false;
    private String      actionLink= null;
    private boolean     displayOnly = false;

    private boolean     doSort    = true;

    //诸如color圆点等显示时使用的元素
    private String      optionStyle = null;
    /**
     * optionStyles is read by index alongside values, so when it is set it needs at least as many
     * entries as values. optionStyle is only stored and read back through its accessors here.
     */
    private String[]    optionStyles = null;

    //
    // setters of perperties
    //
    public void setId(String id)                         { this.id= id; }
    public void setName(String name)                     { this.name= name; }
    public String getName() { return this.name; }

    public void setValues(String[] values)               { this.values = values; }
    public void setUnit(String  unit)                    { this.unit = unit; }
    public void setDisplayNames(String[] displayNames)   { this.displayNames = displayNames; }
    public void setSelectedValue(String selectedValue)   { this.selectedValue = selectedValue; }
    public String getSelectedValue() { return this.selectedValue; }
    public void setOnChange(String onChange)             { this.onChange = onChange; }

    public void setSize(String size)                     { this.size = size; }
    public void setIsAction(boolean isAction)            { this.isAction = isAction; }
    public void setActionLink(String actionLink)         { this.actionLink = actionLink; }
    public String getActionLink() { return this.actionLink; }
    public void setDisplayOnly(boolean displayOnly)      { this.displayOnly = displayOnly;   }
    public void setDoSort ( boolean doSort  )           { this.doSort = doSort; }
    public boolean getDoSort() { return this.doSort; }

    //诸如color圆点等显示时使用的元素
    public void setOptionStyle(String optionStyle)      { this.optionStyle = optionStyle; }
    public String getOptionStyle()                      { return this.optionStyle; }
    public void setOptionStyles(String[] optionStyles)      { this.optionStyles = optionStyles; }
    public String[] getOptionStyles()                       { return this.optionStyles; }
    //
    // method
    //

    /**
     * render Select control body
     */
    public void printBody( JspWriter out ) throws Exception
    {
        SelectOption[] options = new SelectOption[ values.length ];
        for ( int i = 0; i < values.length; i ++ )
        {
            options[i] = new SelectOption();
            options[i].setId( values[i] );

            // A null value is replaced by N/A after the option id has been set from it, so that
            // option keeps a null id while its label and selection test use N/A.
            if (values[i] == null)
                values[i] = "N/A";

            if ( null != displayNames && i < displayNames.length )
                options[i].setDisplayName( displayNames[i] );
            else
                options[i].setDisplayName( values[i] );


            //诸如color圆点等显示时使用的元素
            if ( null != optionStyles )
                options[i].setOptionStyle( optionStyles[i] );

            // With duplicate values, every match is flagged selected and selectedOption ends on
            // the last one.
            if ( values[i].equals( selectedValue ) )
            {
                options[i].setIsSelected( true );
                selectedOption = options[i];
            }
        }

        //check display only
        if ( this.displayOnly )
        {
            // In display-only mode only a bold label is printed, so the field submits no value.
            out.print("<b><font color = \"#000000\">" + (null == selectedOption ? escape(selectedValue) : selectedOption.getDisplayName()) + "</font></b>");
            return;
        }

        //将Select包在单独的form中
        if ( isAction )
            out.print("<form  name=\"" + name + "\" action=\"" + actionLink + "\" method=\"post\" id=\"" + this.id + "\">");

        //render ui
        out.print("    <select id=\"" + this.id + "\"");
        out.print("            size=\"" + this.size + "\"");
        out.print("            onChange=\"" + this.onChange + "\"");
        // Options are sorted only when there are two or more and doSort is set; DateField turns
        // sorting off to keep its numeric order.
        out.print("            name=\"" + name + "\">");

        //perform sort
        if ( 1 < options.length && this.doSort )
            Arrays.sort( options );

        //确保selectOption不为null，让其可以显示一个option
        if ( null == selectedOption )
            out.print("      <option value=\"" + escape(selectedValue) + "\"   selected>" + escape(selectedValue) + "</option>");

        //output
        for ( int i = 0; i < options.length; i++ )
        {
            // Each option prints itself with its selected flag and style. When no value matched,
            // the fallback printed just before these options is the one the browser selects.
            options[i].printBody( out );
        }

        out.print("    </select>");

        //render unit
        if ( null != unit )
            out.print(" " + unit);

        //将Select包在单独的form中
        if ( isAction )
            out.print("</form>");
    }

    /**
     * render Select control body
     */
    public void printBodyx( JspWriter out ) throws Exception
    {
        // A null displayNames is replaced by values in the field itself, so later calls see the
        // change.
        if ( null == displayNames )
        {
            displayNames = values;
        }

        if ( this.displayOnly )
        {
            String  optionName   = null;
            for ( int i = 0; i < values.length; i++ )
            {
                // Every element of values must be non-null here, because equals is called on each
                // without the N/A substitution.
                if (  values[i].equals( selectedValue ) )
                    optionName = i < displayNames.length ? displayNames[i] : values[i];
            }
            out.print("<b><font color = \"#000000\">" + optionName + "</font></b>");
            return;
        }

        boolean isSelected = false;


        //将Select包在单独的form中
        if ( isAction )
            out.print("<form  name=\"" + name + "\" action=\"" + actionLink + "\" method=\"post\" id=\"" + id + "\">");

        //render ui
        out.print("    <select id=\"" + this.id + "\"");
        out.print("            size=\"" + size + "\"");
        out.print("            onChange=\"" + onChange + "\"");
        out.print("            name=\"" + name + "\">");
        for ( int i = 0; i < values.length; i++ )
        {
            out.print("      <option value=\"" + values[i] + "\" ");
            // isSelected tracks whether any option matched. If none did, the fallback option is
            // printed after the loop, so here it appears last rather than first.
            if (  values[i].equals( selectedValue ) )
            {
                out.print("selected");
                isSelected = true;
            }
            out.print(">" + ( i < displayNames.length ? displayNames[i] : values[i] ) + "</option>");
        }

        //确保selectOption不为null，让其可以显示一个option
        if ( false == isSelected )
            out.print("      <option value=\"" + escape(selectedValue) + "\" selected>" + escape(selectedValue) + "</option>");

        out.print("    </select>");

        //render unit
        if ( null != unit )
            out.print(" " + unit);

        //将Select包在单独的form中
        if ( isAction )
            out.print("</form>");
    }

}
