package org.cysadex.services.accountmgr;

import java.io.Serializable;
import java.util.Collection;

/**
 * Interface for managing <code>Permission</code> objects' persistence.
 */
public interface PermissionDAO extends Serializable
{
	boolean createPermissionTable();
	boolean dropPermissionTable();

  /**
   * Loads a Permission by permission id.
   *
   * @param id Permission id of the permission.
   * @return   the permission
   */
  public Permission loadByID(String id) throws AccountDataAccessException;
	
  /**
   * Store the permission into data source.
   *
   * @param p The permission to insert.
   * @return       <code>true</code> for success,
   *               <code>false</code> for failure
   */
  public boolean insert(Permission p) throws AccountDataAccessException;

  /**
   * Delete the permission from the data source.
   *
   * @param id Permission id of the permission to be deleted.
   * @return   <code>true</code> for success,
   *            <code>false</code> for failure
   */
  public boolean delete(String id) throws AccountDataAccessException;
	
  /**
   * Delete the permission from the data source based on area.
	 *
   * @param areaName area of the permission to be deleted.
   * @return   <code>true</code> for success,
   *            <code>false</code> for failure
   */
  public boolean deleteByArea(String areaName) throws AccountDataAccessException;

  /**
   * Updates the persistent permission instance.
   *
   * @param p Permission to update.
   * @return       <code>true</code> for success,
   *               <code>false</code> for failure
   */
  public boolean update(Permission p) throws AccountDataAccessException;
	
  /**
   * Delete all permissions from the data source.
	 * 
   * @return       <code>true</code> for success,
   *               <code>false</code> for failure
   */
  boolean deleteAllPermissions() throws AccountDataAccessException;
	
  /**
   * Returns a <code>Collection</code> of Permission instances.
   *
   * @return   A collection of <code>Permission</code> objects.
   */
  Collection loadAllPermissions() throws AccountDataAccessException; 

  /**
   * Returns a <code>Collection</code> of Permission instances based on the
	 * group id and service id  
   *
   * @param sID Service ID
   * @param gID Group ID
   * @return   A collection of <code>Permission</code> objects.
   */
   Collection loadByGidSid(String sID, String gID) throws 
   	AccountDataAccessException;
   	
  /**
   * Returns a <code>Collection</code> of Permission instances based on the
	 * group id
   *
   * @param gID Group ID
   * @return   A collection of <code>Permission</code> objects.
   */
   Collection loadByGid(String gID) throws AccountDataAccessException;
   
  /**
   * Returns a <code>Collection</code> based on the group id, type and
	 * service id.
   *
   * @param gID Group ID
   * @param type type
   * @param serviceID Service ID
   * @return   A collection of results.
   */
   Collection loadGIDByService(String gID, String type, String serviceID)
                                                throws AccountDataAccessException;   

  /**
   * Returns permission view by per-component/service id.
	 *
   * @param cID component ID
   * @return   permission view object.
   */
   Permission loadByComponentServiceID
		(String cID)	throws AccountDataAccessException;                                                      	

        
}
