/*
 * Holds a group's id, name and description as a serializable bean. Equality and hashing use only
 * the id, so two instances with the same id match in sets and maps whatever their names or
 * descriptions.
 */
package org.cysadex.services.accountmgr;

import java.io.Serializable;

/**
 * A group of users; services are granted to groups.
 */
public class Group implements Serializable
{
    static final long serialVersionUID = 4711296382979765014L;

    private String id = null;
    private String name = null;
    private String description = null;

    public Group()
    {
    }

    public void setID(String id) { this.id = id; }
    public String getID() { return id; }
    public void setName(String name) { this.name = name; }
    public String getName() { return name; }
    public void setDescription(String description) { this.description = description; }
    public String getDescription() { return description; }

    public boolean equals(Object o)
    {
        // A group with a null id equals nothing, not even itself, because the null check comes
        // before the comparison; hashCode gives such a group 0.
        return (o instanceof Group) && null != id && id.equals(((Group) o).id);
    }

    public int hashCode()
    {
        return (null == id) ? 0 : id.hashCode();
    }
}
