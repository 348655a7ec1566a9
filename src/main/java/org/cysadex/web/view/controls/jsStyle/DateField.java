/*
 * Renders a date picker as three SelectElement drop-downs for year, month and day, or prints a
 * fixed notice when the field is disabled. The setters hold the wanted date and layout. printBody
 * names the three selects and fills their option lists from that date, using the shared Calendar
 * to find how many days the chosen month has. It then prints them in year-first or month-first
 * order with slashes between them. All three selects get the same onChange script and displayOnly
 * flag, and a format hint follows unless displayOnly is set.
 */
package org.cysadex.web.view.controls.jsStyle;

import java.util.Calendar;

import javax.servlet.jsp.JspWriter;

public class DateField extends FormElement
{
    //
    // Sub-controls
    //
    Calendar      calendar = null;

    private SelectElement yearUI   = null;
    private SelectElement monthUI  = null;
    private SelectElement dateUI   = null;

    //
    // Properties
    //
    private String      id        = null;
    private String      name      = null;

    private boolean     isYearFirst  = true;
    /**
     * When true, the select names are prefixed with id, so id birth gives birth_year, birth_month
     * and birth_date. When false, the plain names year, month and date are used, and two such
     * fields on one form submit under the same names.
     */
    private boolean     prefixOn     = false;
    private String      onChangeLink = null;

    private int         year      = 1900;
    /**
     * This is the number of years offered, not the last year: with year 1900 and the default 10,
     * the list runs from 1900 to 1909, and the first entry is the one selected.
     */
    private int         maxYear   = 10;

    /**
     * The month is zero-based, as Calendar expects, so 0 is the first month. It is matched against
     * the zero-based option values built in printBody.
     */
    private int         month     = 0;
    private int         maxMonth  = 12;

    private int         date      = 1;
    private int         maxDate   = 30;



    private boolean     displayOnly = false;
    private boolean     disable     = false;


    //
    // setters of perperties
    //
    public void setId(String id)                 { this.id= id; }
    public void setName(String name)             { this.name= name; }

    public void setIsYearFirst(boolean isYearFirst)  { this.isYearFirst = isYearFirst; }
    public void setPrefixOn(boolean prefixOn)        { this.prefixOn = prefixOn; }

    public void setOnChangeLink(String onChangeLink)
                                                 { this.onChangeLink = onChangeLink; }

    public void setYear(int year)                { this.year = year; }
    public void setMaxYaer()                     { this.maxYear = this.maxYear; }

    public void setMonth(int month)              { this.month = month; }
    public void setDate(int date)                { this.date = date; }

    public void setDisplayOnly(boolean displayOnly)
                                                 { this.displayOnly = displayOnly;   }

    public void setDisable(boolean disable)      { this.disable = disable;  }


    public DateField()
    {
        this.calendar   = Calendar.getInstance();

        this.yearUI     = new SelectElement();
        this.monthUI    = new SelectElement();
        this.dateUI     = new SelectElement();
    }

    /**
     * render Date control body
     */
    protected void printBody ( JspWriter out ) throws Exception
    {
        try
        {
            // A disabled field prints only the notice and returns before any select is configured
            // or printed.
            if ( disable )
            {
                out.print("<b><font color = \"#000000\">Date has not set yet</font></b>");
                return;
            }


            //取年月日，生成时间控件
            if ( prefixOn )
            {
                this.yearUI.setId( id + "_year" );
                this.yearUI.setName( id + "_year" );

                this.monthUI.setId( id + "_month" );
                this.monthUI.setName( id + "_month" );

                this.dateUI.setId( id + "_date" );
                this.dateUI.setName( id + "_date" );
            }
            else
            {
                this.yearUI.setId( "year" );
                this.yearUI.setName( "year" );

                this.monthUI.setId( "month" );
                this.monthUI.setName( "month" );

                this.dateUI.setId( "date" );
                this.dateUI.setName( "date" );
            }

            int    i             = 0;

            //set the calendar so the number of days in the month can be read
            calendar.set( year,  month,  date );

            //years from the given year on
            String[] values = new String[ maxYear ];
            for ( i = 0; i < maxYear; i ++ )
            {
                values[i] = String.valueOf( year + i );
            }
            // Sorting is turned off on all three selects so their options keep the numeric order
            // they were built in.
            this.yearUI.setDoSort( false );
            this.yearUI.setDisplayNames( values );
            this.yearUI.setValues( values );
            this.yearUI.setSelectedValue( String.valueOf( year ) );
            this.yearUI.setOnChange( this.onChangeLink );

            //set months
            values = new String[ maxMonth ];
            // Month options show 1 to 12 but submit 0 to 11. The shown labels come from values and
            // the submitted values come from displayNames, so month 0 selects the option shown as
            // 1 and agrees with the zero-based Calendar month.
            String[]  displayNames = new String[ maxMonth ];
            for ( i = 0; i < maxMonth; i ++ )
            {
                values[i] = String.valueOf( 1 + i);
                displayNames[i] = String.valueOf(i);
            }
            this.monthUI.setDoSort( false );
            this.monthUI.setDisplayNames( values );
            this.monthUI.setValues( displayNames );
            this.monthUI.setSelectedValue( String.valueOf( month ) );
            this.monthUI.setOnChange( this.onChangeLink );

            //set dates
            this.maxDate = this.calendar.getActualMaximum( Calendar.DAY_OF_MONTH );
            // maxDate comes from the Calendar set to year, month and date just above, so month 1
            // in a non-leap year yields 28 day options. The calendar is lenient, so a date past
            // the month's end rolls into the next month, and that month's length is used instead.
            values = new String[ maxDate ];
            for ( i = 0; i < maxDate; i ++ )
            {
                values[i] = String.valueOf( 1 + i);
            }
            this.dateUI.setDoSort( false );
            this.dateUI.setDisplayNames( values );
            this.dateUI.setValues( values );
            this.dateUI.setSelectedValue( String.valueOf( date ) );
            this.dateUI.setOnChange( this.onChangeLink );

        }
        catch ( Exception e )
        {
         }

        if ( isYearFirst )
        {
            this.yearUI.setDisplayOnly( displayOnly );
            this.yearUI.printBody( out );

            out.print("<b><font color = \"#000000\">/</font></b>");
        }

        this.monthUI.setDisplayOnly( displayOnly );
        this.monthUI.printBody( out );

        out.print("<b><font color = \"#000000\">/</font></b>");

        this.dateUI.setDisplayOnly( displayOnly );
        this.dateUI.printBody( out );


        if ( !isYearFirst )
        {
            out.print("<b><font color = \"#000000\">/</font></b>");

            this.yearUI.setDisplayOnly( displayOnly );
            this.yearUI.printBody( out );
        }

        // Display-only output shows plain values and no format hint.
        if ( !displayOnly )
        {
            if ( isYearFirst )
                out.print("<b><font color = \"#000000\">(yyyy/mm/dd)</font></b>");
            else
                out.print("<b><font color = \"#000000\">(mm/dd/yyyy)</font></b>");
        }
    }
}
