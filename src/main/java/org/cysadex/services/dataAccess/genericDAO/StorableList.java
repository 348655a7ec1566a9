/*
 * An ArrayList whose get casts each element to Storable, so an element that is not a Storable
 * fails when it is read back.
 */
package org.cysadex.services.dataAccess.genericDAO;

import java.util.ArrayList;

/**
 * A list of storables.
 */
public class StorableList extends ArrayList {
    public boolean add(Storable storable) {
        return super.add(storable);
    }

    public Storable get(int index) {
        return (Storable) super.get(index);
    }
}
