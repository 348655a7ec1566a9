/*
 * Implements SignOnManager by handing every call to a SignOnDAO bound to one domain. The DAO
 * records which user and session hold each section, and which sessions are logged in. Most methods
 * catch exceptions, report them through ExceptionBroadcast and return a neutral value (false,
 * null, 0 or an empty list), so callers do not see the database failure. clearAll and removeDomain
 * call the DAO directly without a catch.
 */
package org.cysadex.services.accountmgr;

import java.util.ArrayList;
import java.util.List;

import org.cysadex.util.ExceptionBroadcast;

/**
 * The sign-on manager kept in the database, through SignOnDAO.
 */
public class SignOnManagerDB extends SignOnManager
{
    static final long serialVersionUID = 4711296382979765016L;

    private SignOnDAO dao = null;

    public SignOnManagerDB(String domain)
    {
        dao = new SignOnDAO(domain);
    }

    public boolean occupy(String[] sectionIDs, String userID, String sessionID)
    {
        // Builds one SignOnOccupy record per section, all with the same user and session, so the
        // DAO gets the whole claim in a single call.
        SignOnOccupy[] occ = new SignOnOccupy[sectionIDs.length];
        for (int i = 0; i < sectionIDs.length; i++)
        {
            occ[i] = new SignOnOccupy();
            occ[i].sectionID = sectionIDs[i];
            occ[i].userID = userID;
            occ[i].sessionID = sessionID;
        }
        try
        {
            return dao.occupySections(occ);
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
            return false;
        }
    }

    public String checkOccupy(String sectionID)
    {
        try
        {
            // Null is returned both when the DAO returns null and when the lookup throws.
            return dao.getUserBySection(sectionID);
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
            return null;
        }
    }

    public boolean release(String sessionID, String sectionID)
    {
        try
        {
            return dao.deleteSection(sectionID, sessionID);
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
            return false;
        }
    }

    public void login(String userID, String sessionID)
    {
        SignOnUser u = new SignOnUser();
        u.userID = userID;
        u.sessionID = sessionID;
        try
        {
            dao.insertUser(u);
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
        }
    }

    public void logout(String sessionID)
    {
        try
        {
            // The login record is removed before the section holds; if this delete throws, the
            // release below is skipped.
            dao.deleteUserBySession(sessionID);
            dao.releaseBySession(sessionID);
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
        }
    }

    public int getLoginCount(String userID)
    {
        try
        {
            return dao.countUser(userID);
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
            return 0;
        }
    }

    public List getOccupiedSections(String userID)
    {
        try
        {
            List l = dao.getOccupiedSections(userID);
            // A null list from the DAO is replaced by an empty one, so callers can iterate without
            // checking for null.
            return (null == l) ? new ArrayList() : l;
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
            return new ArrayList();
        }
    }

    public void releaseAllSecBySessionID(String sessionID)
    {
        try
        {
            dao.releaseBySession(sessionID);
        }
        catch (Exception e)
        {
            ExceptionBroadcast.print(e);
        }
    }

    public void clearAll()
    {
        dao.deleteAll();
    }

    public void removeDomain()
    {
        dao.dropTables();
    }
}
