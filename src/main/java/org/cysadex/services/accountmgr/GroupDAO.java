package org.cysadex.services.accountmgr;

import java.io.Serializable;
import java.util.Collection;

/**
 * Interface for managing <code>Group</code> objects' persistence.
 */
public interface GroupDAO extends Serializable
{
	
	boolean createGroupTable();
	boolean createUsergroupTable();

	boolean createServiceTable();

	boolean dropGroupTable();
	boolean dropUsergroupTable();

	boolean dropServiceTable();
  /**
   * Loads a Group by group id.
   *
   * @param gid Group id of the group.
   * @return   the group
   */
  public Group loadByID(String gid) throws AccountDataAccessException;
	
  /**
   * Store the group into data source.
   *
   * @param group The group to insert.
   * @return       <code>true</code> for success,
   *               <code>false</code> for failure
   */
  public boolean insert(Group group) throws AccountDataAccessException;

  /**
   * Delete the group from the data source.
   *
   * @param id Group id of the group to be deleted.
   * @return   <code>true</code> for success,
   *            <code>false</code> for failure
   */
  public boolean delete(String id) throws AccountDataAccessException ;
	 
  /**
   * Updates the persistent group instance.
   *
   * @param group Group to update.
   * @return       <code>true</code> for success,
   *               <code>false</code> for failure
   */
  public boolean update(Group group) throws AccountDataAccessException;
	
  /**
   * Delete all groups from the data source.
	 * 
   * @return       <code>true</code> for success,
   *               <code>false</code> for failure
   */
  boolean deleteAllGroups() throws AccountDataAccessException;
	
  /**
   * Returns a <code>Collection</code> of Group instances containing all
   *  groups that contains the user.
   *
   * @param uid User ID
   * @return   A collection of <code>Group</code> objects.
   */
  Collection loadGroupsByUser(String uid) throws AccountDataAccessException;
	
  /**
   * Returns a <code>Collection</code> of all existing Group instances.
   *
   * @return   A collection of <code>Group</code> objects.
   */
  Collection loadAllGroups() throws AccountDataAccessException; 

  /**
   * Add user to the group
   *
   * @return   true/false
   */
  boolean addUserToGroup(String uid, String gid) throws AccountDataAccessException; 

  /**
   * Remove user from the group
   *
   * @return   true/false
   */
  boolean removeUserFromGroup(String uid, String gid) throws AccountDataAccessException;     
        
}
