package org.cysadex.services.dbService;

import java.sql.Connection;

/**
 * A relational database that hands out connections and runs single statements.
 */
public interface RDBMS
{
    public Connection getDBConnection() throws DataAccessException;

    public int executeUpdate(String sql) throws DataAccessException;

    public int executeUpdate(String sql, String[] params) throws DataAccessException;
}
