/*
 * Keeps sign-on state for one domain in two tables whose names are built from the domain name. One
 * table maps each signed-on session to its user, and the other records which session and user hold
 * each section. The constructor names the tables, creates them and adds the userID column,
 * ignoring errors so that tables which already exist are reused. Single statements go through the
 * shared RDBMS helper, while the reads and the batch insert open their own connection and
 * decrement the shared DBConnectionCount counter when they close it.
 */
package org.cysadex.services.accountmgr;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.cysadex.services.dbService.DBConnectionCount;
import org.cysadex.services.dbService.DataAccessException;
import org.cysadex.services.dbService.RDBMS;
import org.cysadex.services.dbService.RDBMSFactory;
import org.cysadex.util.ExceptionBroadcast;

public class SignOnDAO implements Serializable
{
   /**
    * Taken from the factory's system RDBMS when the object is built and used by every method for
    * both helper calls and raw connections.
    */
   RDBMS rdbms = RDBMSFactory.getInstance().getSystemRDBMS();
   /**
    * Spliced into the insert statements, so the column order must match the order in which the
    * placeholders are filled.
    */
   private static final String columnNamesUser =
    " userID, sessionID ";
   private static final String columnNamesOccupy =
    " sessionID, sectionID, userID ";

  /**
   * These stay null unless the constructor receives a non-empty domain name.
   */
  private String domain = null;
  private String usertable = null;
	private String occupytable = null;

	public SignOnDAO(String domainName)
	{
		// A null or empty name only prints a message, and no tables are named or created. The
		// domain "acme" gives "acme_signon_user" and "acme_signon_occupy".
		if (domainName == null || domainName.equals("")) {
			System.out.println("The String of domain name cann't be null or space. ");
		}
		else {
			this.domain = domainName;
			usertable = domain + "_signon_user";
			occupytable = domain + "_signon_occupy";
			createTables();
			this.patch();   // patch up for the new field
		}
	}


  /**
   * Any exception from the ALTER is swallowed, including the case where the column already exists
   * as createTables defines it, so this always returns true.
   */
  public boolean patch()
  {
    //add one column
    String sql = "ALTER TABLE "+occupytable + " add userID varchar(255) ";
    try {
      this.rdbms.executeUpdate(sql);
    } catch (Exception ex) {
    }

    return true;
  }

	/**
	 * The user table is keyed on sessionID, so it holds one user row per session. The occupy table
	 * is keyed on sectionID, so each section can be held by only one row at a time. Each CREATE
	 * has its own try block, so a failure on the first does not skip the second.
	 */
	public boolean createTables()
	{
		//create user table
  	String sqlUser = "CREATE TABLE " + usertable +
                     "(" +"userID varchar(255) not null , "
		                 +"sessionID varchar(255) not null,"
  	                 +" primary key(sessionID)"+")";
    try {
  		rdbms.executeUpdate(sqlUser);
    } catch (Exception ex) {
    	// ignore
    }

		//create occupying table
		String sqlOccupy = "CREATE TABLE " + occupytable +
                     "(" +"sessionID varchar(255) not null , "
		                 +"sectionID varchar(255) not null,"
                     +" userID varchar(255) not null,"
  	                 +" primary key(sectionID)"+")";
    try {
      rdbms.executeUpdate(sqlOccupy);
    } catch (Exception ex) {
    	// ignore
    }

    return true;
	}

	public boolean dropTables()
	{
		//drop user table
  	String sqlUser = "DROP TABLE " + usertable;
    //drop occupying table
    String sqlOccupy = "DROP TABLE " + occupytable;

    // Both drops share one try block, so if the first drop fails the second is not attempted.
    try {
	  	rdbms.executeUpdate(sqlUser);
      rdbms.executeUpdate(sqlOccupy);
    } catch (Exception ex) {
    	// ignore
    }
    return true;
	}

  /**
   * Remove all the signons and occupations.
   */
  public void deleteAll()
  {
    // Both deletes share one try block, so a failure on the user table leaves the occupy table
    // untouched. The error is only printed.
    try {
      rdbms.executeUpdate("delete from " + usertable);
      rdbms.executeUpdate("delete from " + occupytable);
    } catch (Exception ex) {
      ExceptionBroadcast.print(ex);
    }
  }

  public boolean occupySections(SignOnOccupy[] occArray)
  	throws AccountDataAccessException, DataAccessException
  {
		boolean retval = true;
    // An empty array returns true without opening a connection. The first element's sessionID is
    // later used to undo inserts.
    if (occArray.length == 0) return true;

    String sessionID = occArray[0].sessionID;
    Connection conn = null;
    try {
      conn = rdbms.getDBConnection();
    } catch (Exception e) {
      throw new DataAccessException("Fail to connect database. ");
    }

    String sqlInsert = "insert into " + occupytable
    	+ "(" + columnNamesOccupy + ") values (?,?,?)";
    // The counter is declared outside the loop so that the catch block knows how many rows were
    // inserted. With three entries where the third clashes with a section already held, i is 2,
    // entries 0 and 1 are deleted, and false is returned.
    int i = 0;
    try {
      // assume all sections belongs to the same session, so insert one by one
      PreparedStatement ps = conn.prepareStatement(sqlInsert);
      for (; i < occArray.length; i++) {
  			ps.setString(1, occArray[i].sessionID);
  			ps.setString(2, occArray[i].sectionID);
				ps.setString(3, occArray[i].userID);
  			ps.executeUpdate();
      }
    }

    catch(SQLException exception) {
			try {

				// undo this call's inserts only; the session's earlier sections stay
				for (int j = 0; j < i; j++) this.deleteSection2(occArray[j].sectionID, sessionID);
				retval = false; // fail to insert a section

			}

			catch (Exception e) {

				e.printStackTrace();
				// If undoing the partial inserts itself fails, the caller gets an
				// AccountDataAccessException instead of false.
				throw new AccountDataAccessException("Transaction Rollback Failed");
			}}
		finally {
      // Closes the connection and decrements the shared counter, which is never taken below zero.
      // Close errors are only printed.
      try {
        if (conn != null) {
          conn.close();
          if (DBConnectionCount.ConnectCount > 0) {
            DBConnectionCount.ConnectCount--;
          }
          DBConnectionCount.printConnectionCount("SignOnDAO::occupySections");
        }

      } catch (Exception e) {
          ExceptionBroadcast.print(e);
      }
    }

		return retval;
	}
	
	
/**
 * Return the userID by specifing the section ID. Return null if the section
 * is not occpupied by any user.
 * @param sectionID SectionID
 * @return UserID or null if no user.
 */
	public String getUserBySection(String sectionID) throws DataAccessException {
    // Only the first matching row is read. An SQL error also returns null, so it looks the same as
    // an unoccupied section.
    Connection conn = null;
    try {
      conn = rdbms.getDBConnection();
    } catch (Exception e) {
      throw new DataAccessException("Connect  to database Failed");
    }
    String query = "select userID from " + occupytable + " where sectionID = ?";
    try {
			PreparedStatement ps = conn.prepareStatement(query);
			ps.setString(1, sectionID);

			ResultSet rs = ps.executeQuery();
			String userID = null;
			if (rs.next()) {
				userID = rs.getString(1);
			}
			rs.close();
			return userID;
		}
    catch(SQLException exception) {
      ExceptionBroadcast.print(exception);
      return null;
    }
    finally {
      try {
        if (conn != null) {
          conn.close();
          if (DBConnectionCount.ConnectCount > 0) {
            DBConnectionCount.ConnectCount--;
          }
          DBConnectionCount.printConnectionCount("SignOnDAO::getUserBySection");
        }

      } catch (Exception e) {
          ExceptionBroadcast.print(e);
      }
    }
  }

	
  /**
   * Delete section by section ID 
   */
	public boolean deleteSection(String sectionID, String sessionID)
	throws DataAccessException
	{
		boolean retval = true;
		try
		{
			// A null sessionID removes the section whatever session holds it. Any helper failure
			// becomes a DataAccessException with a generic message.
			if (sessionID != null) {
				retval = deleteSection2(sectionID, sessionID);
			}
			else {
				retval = deleteSection1(sectionID);
			}
		}

		catch (Exception e)
		{
			throw new DataAccessException("Delete section failed");
		}
		return retval;
	}

 /**
  * Delete a section by section id and session id 
  */
	boolean deleteSection2
		(String sectionID, String sessionID)
	throws DataAccessException
	{
		// Matching both IDs keeps this from removing a section that another session holds.
		String query = "delete from " + occupytable + " where sectionID = ? and sessionID = ?";
    String[] sqlparams =
		{sectionID, sessionID};

  	try {
      rdbms.executeUpdate(query,sqlparams);
      return true;
    } catch (Exception e) {
      throw new DataAccessException("Delete section data failed");
    }		
	}
  /**
   * Delete a section by the section id 
   */	
	boolean deleteSection1(String sectionID)
	throws DataAccessException
	{		
    String query = "delete from " + occupytable + " where sectionID = ?";
    String[] sqlparams =
		{sectionID};

  	try {
      rdbms.executeUpdate(query,sqlparams);
      return true;
    } catch (Exception e) {
      throw new DataAccessException("Delete section data failed");
    }
	}
	
	/**
   * Insert a signed-on user into the User table
	 * 
   */
	public void insertUser(SignOnUser user)
	throws DataAccessException
	{
		
    String sql = "insert into " + usertable + "(" + columnNamesUser 
			+ ")" 
			+ "values (?, ?)";
			
		// A second insert with the same sessionID violates the user table's key and surfaces as a
		// DataAccessException.
		String[] sqlparams = {user.userID,user.sessionID};
    try {
      rdbms.executeUpdate(sql,sqlparams);
    }
    catch (Exception e) {
      throw new DataAccessException("Delete section data failed");
    }
	}


  /**
   * Removes only the session's user row. The sections it occupies stay until releaseBySession
   * runs.
   */
  public void deleteUserBySession(String sessionID)
	throws DataAccessException
	{
	    String sql =  "delete from " + usertable + " where sessionID = ? ";
			String[] sqlparams = {sessionID};
	    try {
	      rdbms.executeUpdate(sql,sqlparams);
	    }
	    catch (Exception e) {
	      throw new DataAccessException("Delete section data failed");
	    }
  }


  public void releaseBySession(String sessionID) throws DataAccessException
	{
  	// Frees every section held by the session in one statement.
  	String sql = "delete from " + occupytable + " where sessionID = ? ";
		String[] sqlparams = {sessionID};
    try {
      rdbms.executeUpdate(sql,sqlparams);
    }
    catch (Exception e) {
      throw new DataAccessException("Delete section data failed");
    }
  }


	
	/**
   * Return a List of sections that the user occuppies.
   */
	public List getOccupiedSections(String userID)
	throws DataAccessException
	{
		Connection conn = null;
    try {
      conn = rdbms.getDBConnection();
    } catch (Exception e) {
      throw new DataAccessException(e.getMessage());
    }

    // Filters by userID only, so sections held by all of the user's sessions are returned. The
    // list is empty when there are none, and null on an SQL error.
    String query = "select sectionID from " + occupytable + " where userID = ? ";

		try {
			PreparedStatement ps = conn.prepareStatement(query);
			ps.setString(1, userID);

			ResultSet rs = ps.executeQuery();

			List sections = new ArrayList();
			while (rs.next()) {
				sections.add(rs.getString(1));
			}

			rs.close();
			return sections;
		}

    catch(SQLException exception) {
      ExceptionBroadcast.print(exception);
      return null;
    }

    finally {
      try {
        if (conn != null) {
          conn.close();
          if (DBConnectionCount.ConnectCount > 0) {
            DBConnectionCount.ConnectCount--;
          }

          DBConnectionCount.printConnectionCount
						("SignOnDAO::getOccupiedSections");
        }

      } catch (Exception e) {
          ExceptionBroadcast.print(e);
      }
    }
	}


	public int countUser(String userID)
	throws AccountDataAccessException
	{
		Connection conn = null;
    try {
      conn = rdbms.getDBConnection();
    } catch (Exception e) {
      throw new AccountDataAccessException("Database Connection Failed");
    }

    // Each row is one session, because sessionID is the key, so a user signed on in two sessions
    // counts 2. An SQL error returns 0, which looks the same as not signed on.
    String query = "select count(userID) from " + usertable
    	+ " where userID = ? ";

		try {
			PreparedStatement ps = conn.prepareStatement(query);
			ps.setString(1, userID);

			ResultSet rs = ps.executeQuery();

			int count = 0;
			if (rs.next()) {
				count = rs.getInt(1);
			}

			rs.close();
			return count;
		}

    catch(SQLException exception) {
      ExceptionBroadcast.print(exception);
      return 0;
    }
    finally {
      try {
        if (conn != null) {
          conn.close();
          if (DBConnectionCount.ConnectCount > 0) {
            DBConnectionCount.ConnectCount--;
          }
          DBConnectionCount.printConnectionCount
						("SignOnDAO::countUser");
        }

      } catch (Exception e) {
          ExceptionBroadcast.print(e);
      }
    }
	}

}
