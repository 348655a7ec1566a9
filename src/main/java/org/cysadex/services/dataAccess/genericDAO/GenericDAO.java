/*
 * Persists Storable objects with JDBC by leaving statement text and binding to director objects.
 * insert uses an anonymous director, update uses an UpdateDirector, and load uses the template's
 * own load director. All three go through execute. It opens one connection, prepares the
 * director's SQL, lets the director bind and run it, and closes the connection while decrementing
 * DBConnectionCount.
 */
package org.cysadex.services.dataAccess.genericDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.cysadex.services.dbService.DBConnectionCount;
import org.cysadex.services.dbService.DataAccessException;
import org.cysadex.services.dbService.RDBMS;
import org.cysadex.util.ExceptionBroadcast;

/**
 * Stores Storable objects in a database.
 */
public class GenericDAO {
    private RDBMS rdbms = null;

    public GenericDAO(RDBMS rdbms) {
        this.rdbms = rdbms;
    }

    public void createTable(Storable storable) throws DataAccessException {
        rdbms.executeUpdate(storable.prepareSQLCreateTable());
    }

    /**
     * Insert one object; a duplicate key is an error.
     */
    public void insert(Storable storable) throws DataAccessException {
        GenericDBExcutionDirector director = new GenericDBExcutionDirector() {
            public String getSQLCommand() {
                // The SQL and the bound values both come from the director's template, read only
                // when execute runs, after the storable below has been added.
                return getTemplate().prepareSQLInsert();
            }

            public void execue(PreparedStatement ps) throws DataAccessException {
                try {
                    getTemplate().exportData(ps);
                    ps.executeUpdate();
                } catch (Exception e) {
                    // Any binding or execution failure, a key conflict included, becomes a
                    // DataAccessException that carries only the message.
                    throw new DataAccessException(e.getMessage());
                }
            }
        };
        director.addStorable(storable);
        execute(director);
    }

    /**
     * Update one object by its key.
     */
    public void update(Storable storable) throws DataAccessException {
        UpdateDirector director = new UpdateDirector();
        director.addStorable(storable);
        execute(director);
    }

    /**
     * Load the objects of the template's table that match the condition.
     */
    public StorableList load(Storable template, String conditions) throws DataAccessException {
        // The template supplies its own director, so the storable type decides how rows are read;
        // getStorableList is read after execute to collect them.
        DBExcutionDirector director = template.getLoadDirector();
        director.setConditions(conditions);
        execute(director);
        return director.getStorableList();
    }

    public void execute(DBExcutionDirector director) throws DataAccessException {
        // The connection is obtained outside the try, so a failure here skips the finally and the
        // count is left unchanged.
        Connection conn = rdbms.getDBConnection();
        try {
            PreparedStatement ps = conn.prepareStatement(director.getSQLCommand());
            director.execue(ps);
            // The statement is closed only on success; on an exception only the connection is
            // closed, in the finally block.
            ps.close();
        } catch (DataAccessException e) {
            // A DataAccessException from the director passes through unchanged; any other
            // exception is wrapped, so callers see one type.
            throw e;
        } catch (Exception e) {
            throw new DataAccessException(e.getMessage());
        } finally {
            try {
                conn.close();
                if (DBConnectionCount.ConnectCount > 0) {
                    DBConnectionCount.ConnectCount--;
                }
                DBConnectionCount.printConnectionCount("GenericDAO::execute");
            } catch (Exception e) {
                ExceptionBroadcast.print(e);
            }
        }
    }
}
