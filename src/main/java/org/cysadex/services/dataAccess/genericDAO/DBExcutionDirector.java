/*
 * Defines what GenericDAO.execute relies on: it asks the director for its SQL text and prepares
 * it. It then passes the statement back through execue to bind and run it for the collected
 * storables.
 */
package org.cysadex.services.dataAccess.genericDAO;

import java.sql.PreparedStatement;

import org.cysadex.services.dbService.DataAccessException;

/**
 * Directs one SQL command over a list of storables.
 */
public interface DBExcutionDirector {
    void setConditions(String conditions);

    void setTemplate(Storable template);

    void addStorable(Storable storable);

    void addStorableList(StorableList list);

    StorableList getStorableList();

    String getSQLCommand();

    void execue(PreparedStatement ps) throws DataAccessException;
}
