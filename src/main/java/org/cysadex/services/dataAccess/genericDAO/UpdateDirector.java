/*
 * Runs an update for each Storable in the inherited list; the template builds the UPDATE text from
 * the conditions, and each item binds its values into the one prepared statement before execution.
 */
package org.cysadex.services.dataAccess.genericDAO;

import java.sql.PreparedStatement;

import org.cysadex.services.dbService.DataAccessException;

class UpdateDirector extends GenericDBExcutionDirector
{
  public UpdateDirector()
  {
  }

  /* (non-Javadoc)
   * @see org.cysadex.services.dataAccess.genericDAO.DBExcutionDirector#getSQLCommand()
   */
  public String getSQLCommand()
  {
    return this.getTemplate().prepareSQLUpdate(conditions);
  }

  /* (non-Javadoc)
   * @see org.cysadex.services.dataAccess.genericDAO.DBExcutionDirector#execue(java.sql.PreparedStatement)
   */
  public void execue(PreparedStatement ps) throws DataAccessException
  {
	  try
	  {
		  for(int i=0; i<list.size(); i++)
		  {
			  Storable master = list.get(i);
			  master.exportData(ps);
			  ps.executeUpdate();
		  }
	  } catch(Exception e)
	  {
		  // The first failure stops the loop, leaving later items not updated.
		  throw new DataAccessException(e.getMessage() + ":sql=" + this.getTemplate().prepareSQLUpdate(conditions));
	  }
  }
}
