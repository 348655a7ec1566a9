package org.cysadex.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter
{
    /**
     * Format a date with a SimpleDateFormat pattern.
     */
    public static String getDateTimeString(Date date, String pattern)
    {
        return new SimpleDateFormat(pattern).format(date);
    }
}
