/*
 * Collects Permission entries for one service and answers two questions over all of them: which
 * areas they name, and which operations apply to a given area. Each permission carries its areas
 * and operations as comma-joined strings. These strings are split with SMUtility.splitByToken on
 * every query. Results keep first-seen order and hold no duplicates.
 */
package org.cysadex.services.accountmgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.cysadex.util.SMUtility;

/**
 * The merged permissions of a group or user on one service.
 */
public class Resource implements Serializable
{
    static final long serialVersionUID = 4711296382979765015L;

    /**
     * Raw Permission objects in insertion order with duplicates kept; only the query methods
     * remove repeats.
     */
    private ArrayList permissions = new ArrayList();

    public void addPermision(Permission p)
    {
        permissions.add(p);
    }

    /**
     * The distinct non-empty area names.
     */
    public String[] getAllAreas()
    {
        // The LinkedHashSet drops repeats but keeps first-seen order, so areas "a,b" and "b,c"
        // give a, b, c.
        LinkedHashSet areas = new LinkedHashSet();
        for (int i = 0; i < permissions.size(); i++)
        {
            String[] a = SMUtility.splitByToken(((Permission) permissions.get(i)).getAreasConcat(), ",");
            for (int j = 0; j < a.length; j++) areas.add(a[j]);
        }
        return (String[]) areas.toArray(new String[0]);
    }

    /**
     * The operations granted in an area, empty for an unknown area.
     */
    public String[] getOperationsInArea(String area)
    {
        LinkedHashSet ops = new LinkedHashSet();
        for (int i = 0; i < permissions.size(); i++)
        {
            Permission p = (Permission) permissions.get(i);
            String[] a = SMUtility.splitByToken(p.getAreasConcat(), ",");
            for (int j = 0; j < a.length; j++)
            {
                // Every permission that lists the area adds all of its operations, and the set
                // absorbs operations shared by several permissions.
                if (a[j].equals(area))
                {
                    String[] o = SMUtility.splitByToken(p.getOperationsConcat(), ",");
                    for (int k = 0; k < o.length; k++) ops.add(o[k]);
                }
            }
        }
        return (String[]) ops.toArray(new String[0]);
    }
}
