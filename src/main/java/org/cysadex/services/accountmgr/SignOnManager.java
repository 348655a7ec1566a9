package org.cysadex.services.accountmgr;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Provides the capability to manage the dynamic states of logical sections for sign-on user.
 * As many logical sections as possible are allowed to be occupied by the one sign-on user.
 * One logical section can be occupied by only one sign-on user at most.
 * The logical section is identified by a string and its definition is specific to different conditions.
 * A sign-on user is identified by account ID.
 * A sign-on session is identified by a session ID.
 */
public abstract class SignOnManager implements Serializable {
    /**
     * Stand for database implementation.
     */
    public static final String type = "DB";

	//Holds all the sign on manager map objects by all sign on domains.
	private static HashMap SOMMap = new HashMap();

    /**
     * Get the instance associated with a given SignOnDomain.
     *
     * @param singOnDomain The given SignOnDomain.
     */
    public static SignOnManager getInstance(String singOnDomain) {
    	SignOnManager som = null;
	        if (SOMMap.containsKey(singOnDomain)) {
	            return (SignOnManager)SOMMap.get(singOnDomain);
	        } else {
	        	synchronized(SOMMap) {
		            if (SOMMap.containsKey(singOnDomain)) {
		                return (SignOnManager)SOMMap.get(singOnDomain);
		            } else {
		            	som = new SignOnManagerDB(singOnDomain);
		            	SOMMap.put(singOnDomain, som);
		            	return som;
		            }
	        	}
	        }
    }

    /**
     * If the logical sections are vacant, occupy them all for the sign-on user.
     * Else, all these occupations would be denied, even if only one occupation is denied.
     *
     * @param sectionIDs The IDs of logical sections.
     * @param userID The ID of the sign-on user.
     * @param sessionID The ID of the sign-on session.
     * @return boolean True indicates success.
     */
    public abstract boolean occupy(String[] sectionIDs, String userID, String sessionID);

    /**
     * Check if the logical section is occupied.
     *
     * @param sectionID The ID of a logical section.
     * @return UserID Returns IF occupied ELSE null.
     */
    public abstract String checkOccupy(String sectionID);

    /**
     * Release the occupied logical section for the sign-on user.
     *
     * @param sessionID The ID of the sign-on session.
     * @param sectionID The ID of the occupied logical section.
     * @return boolean True indicates success.
     */
    public abstract boolean release(String sessionID, String sectionID);

    /**
     * Sign on log in by a sign-on user.
     *
     * @param userID The ID of the sign-on user.
     * @param sessionID The ID of the sign-on session.
     */
    public abstract void login(String userID, String sessionID);

    /**
     * Sign on log out of a sign-on session.
     *
     * @param sessionID The ID of the sign-on session.
     */
    public abstract void logout(String sessionID);

    /**
     * Get the count of sign-on session by the sign-on user.
     *
     * @param userID The sign-on user's ID.
     */
    public abstract int getLoginCount(String userID);

    /**
     * Get the occupied logical sections.
     *
     * @param userID The sign-on user's ID.
     * @return The occupied logical sections.
     */
    public abstract List getOccupiedSections(String userID);

    /**
     * Release all the occupations occupied by a sign-on session.
     *
     * @param sessionID The ID of the sign-on session.
     */
    public abstract void releaseAllSecBySessionID(String sessionID);

    /**
     * Remove all the signons and occupations.
     */
    public abstract void clearAll();

    /**
     * Removes the SignOnDomain for the SignOnManager.
     */
    public abstract void removeDomain();

    public static void main(String[] args) {
    }
}
