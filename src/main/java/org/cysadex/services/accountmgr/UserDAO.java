package org.cysadex.services.accountmgr;

import java.io.Serializable;
import java.util.Collection;

/**
 * System internal data access object, the implementations of this interface are hidden from outside access.
 * 
 */
public interface UserDAO extends Serializable {

    public boolean createUserTable();
    public boolean dropUserTable();

    /**
     * Load an user object by the userID.
     *
     * @param userID In string format.
     * @return An user object or null indicates not existed user.
     */
    public User loadByID(String userID) throws AccountDataAccessException;

    /**
     * Insert an user object into the data source.
     * 
     * @param user An user object.
     * @return True inicates successful action.
     */
    public boolean insert(User user) throws AccountDataAccessException;

    /**
     * Delete an user by the userID
     *
     * @param userID In string format.
     * @return True inicates successful action.
     */
    public boolean delete(String userID) throws AccountDataAccessException;

    /**
     * Update the existed user object in the data source.
     * 
     * @param user An user object.
     * @return True inicates successful action.
     */
    public boolean update(User user) throws AccountDataAccessException;

    /**
     * Delete all the existed user accounts.
     */
    public boolean deleteAllUsers() throws AccountDataAccessException;

    /**
     * Load the user objects of a group.
     * 
     * @return User collection.
     */
    public Collection loadUsersFromGroup(String groupID) throws AccountDataAccessException;

    /**
     * Load all the user objects.
     * 
     * @return User collection.
     */
    public Collection loadAllUsers() throws AccountDataAccessException;

    /**
     * Add user to a group.
     *
     * @return True inicates successful action.
     */
    public boolean addToGroup(String userID, String groupID) throws AccountDataAccessException;

    /**
     * Remove user from a group.
     *
     * @return True inicates successful action.
     */
    public boolean removeFromGroup(String userID, String groupID) throws AccountDataAccessException;

}
