/*
 * Pairs an id with a display value for selector lists, and sorts items by the text of the value.
 */
package org.cysadex.web.applicationContainer;

import java.io.Serializable;

/**
 * An item of a selector box, ordered by its value.
 */
public class SelectorItem implements Serializable, Comparable
{
    private String id = null;
    private String value = null;

    public SelectorItem()
    {
    }

    public void setId(String id) { this.id = id; }
    public String getId() { return id; }
    public void setValue(String value) { this.value = value; }
    public String getValue() { return value; }

    public int compareTo(Object o)
    {
        // String.valueOf turns a null value into the text "null", so null values are compared as
        // that text instead of throwing.
        return String.valueOf(value).compareTo(String.valueOf(((SelectorItem) o).value));
    }
}
