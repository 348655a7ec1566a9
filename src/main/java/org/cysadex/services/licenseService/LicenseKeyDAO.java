/*
 * Stores text values by ID in a two-column table on the system database, with the table name given
 * at construction. Writes go through RDBMS.executeUpdate with bound parameters. Reads open a
 * connection themselves and release it through close, which also lowers and logs the connection
 * count. insert does not check for an existing row, and update of an absent ID changes nothing
 * because the affected-row count is discarded.
 */
package org.cysadex.services.licenseService;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.cysadex.services.dbService.DBConnectionCount;
import org.cysadex.services.dbService.DataAccessException;
import org.cysadex.services.dbService.RDBMS;
import org.cysadex.services.dbService.RDBMSFactory;
import org.cysadex.util.ExceptionBroadcast;

/**
 * The key/value table that holds the licence key parts.
 */
public class LicenseKeyDAO implements Serializable
{
  /**
   * Package-visible, and created anew for each instance from the configuration.
   */
  RDBMS rdbms = RDBMSFactory.getInstance().getSystemRDBMS();
  private String tablename = null;

  public LicenseKeyDAO(String tableName)
  {
    this.tablename = tableName;
  }

  public boolean isTableExist() throws DataAccessException
  {
    Connection conn = rdbms.getDBConnection();
    try {
      // Any failure, whether the table is missing or the query fails for another reason, counts as
      // absence; a failure to connect still throws before the try.
      conn.prepareStatement("select count(*) from " + tablename).executeQuery().close();
      return true;
    } catch (Exception e) {
      return false;
    } finally {
      close(conn, "LicenseKeyDAO::isTableExist");
    }
  }

  public void createTable() throws DataAccessException
  {
    rdbms.executeUpdate("CREATE TABLE " + tablename
        + " (ID varchar(255) not null, xmlStr text, primary key(ID))");
  }

  public void insert(String id, String xml) throws DataAccessException
  {
    rdbms.executeUpdate("insert into " + tablename + " (ID, xmlStr) values (?, ?)", new String[] {id, xml});
  }

  public void update(String id, String xml) throws DataAccessException
  {
    rdbms.executeUpdate("update " + tablename + " set xmlStr = ? where ID = ?", new String[] {xml, id});
  }

  /**
   * The stored text of a row; a missing row is an error.
   */
  public String get(String id) throws DataAccessException
  {
    Connection conn = rdbms.getDBConnection();
    try {
      PreparedStatement ps = conn.prepareStatement("select xmlStr from " + tablename + " where ID = ?");
      ps.setString(1, id);
      ResultSet rs = ps.executeQuery();
      // A missing row is an error rather than null, and it reaches the caller unchanged through
      // the first catch.
      if (!rs.next()) throw new DataAccessException("No licence key row " + id);
      String str = rs.getString(1);
      rs.close();
      return str;
    } catch (DataAccessException e) {
      throw e;
    } catch (Exception e) {
      throw new DataAccessException(e.getMessage());
    } finally {
      close(conn, "LicenseKeyDAO::get");
    }
  }

  private void close(Connection conn, String where)
  {
    try {
      conn.close();
      // The guard keeps the shared count from going below zero.
      if (DBConnectionCount.ConnectCount > 0) {
        DBConnectionCount.ConnectCount--;
      }
      DBConnectionCount.printConnectionCount(where);
    } catch (Exception e) {
      ExceptionBroadcast.print(e);
    }
  }
}
