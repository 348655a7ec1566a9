package org.cysadex.services.dataAccess.genericDAO;

import java.io.Serializable;
import java.sql.ResultSet;

public interface QuerySet extends Serializable
{
  /**
   * return next SQL command to be executed.
   *
   * @return the next SQL command
   */
  String nextSQLCommand();

  /**
   * handle result set
   *
   * @param rs
   *            ResultSet
   * @return true if dirty
   */
  boolean handleResultSet(ResultSet rs);
}
