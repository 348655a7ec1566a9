/*
 * Gives the simple account DAOs one JDBC path. Each update or query opens a connection from rdbms
 * and binds every parameter as a string. It then runs the statement and closes everything in a
 * finally block, decrementing the shared DBConnectionCount. Subclasses must set rdbms and
 * usergroupTable in their constructors and supply toObject to turn a row into an object. Failures
 * surface differently: update returns false, query throws, and execute ignores them entirely.
 */
package org.cysadex.services.accountmgr.SimpleDAOs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.cysadex.services.accountmgr.AccountDataAccessException;
import org.cysadex.services.dbService.DBConnectionCount;
import org.cysadex.services.dbService.RDBMS;
import org.cysadex.util.ExceptionBroadcast;

/**
 * The statements that the simple DAOs share.
 */
abstract class SimpleDAOBase {
    RDBMS rdbms = null;
    /**
     * Name of the user-to-group membership table, set by subclasses; addMembership and
     * removeMembership build their SQL from it.
     */
    String usergroupTable = null;

    /**
     * Build an object from the current row.
     */
    protected abstract Object toObject(ResultSet rs) throws Exception;

    /**
     * A connection failure is thrown as AccountDataAccessException, so update and query propagate
     * it instead of returning false.
     */
    private Connection connect() throws AccountDataAccessException {
        try {
            return this.rdbms.getDBConnection();
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("can not connect to database.");
        }
    }

    /**
     * Run a CREATE or DROP; its failure is ignored, as the table may exist or be gone.
     */
    protected boolean execute(String sql) {
        try {
            rdbms.executeUpdate(sql);
        } catch (Exception e) {
        }
        // Returns true even when the statement threw.
        return true;
    }

    /**
     * Put a user into a group, in the membership table.
     */
    protected boolean addMembership(String userID, String groupID) throws AccountDataAccessException {
        return update("insert into " + usergroupTable + "(userid, groupid) values (?,?)",
                new String[] { userID, groupID }, "SimpleDAOBase::addMembership");
    }

    protected boolean removeMembership(String userID, String groupID) throws AccountDataAccessException {
        return update("delete from " + usergroupTable + " where userid = ? and groupid = ?",
                new String[] { userID, groupID }, "SimpleDAOBase::removeMembership");
    }

    /**
     * Run a statement with its parameters; false when it fails.
     */
    protected boolean update(String sql, String[] params, String where) throws AccountDataAccessException {
        Connection conn = connect();
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(sql);
            // Parameters fill the placeholders in order, starting at JDBC index 1: params[0] goes
            // to the first ?. The array length must match the placeholder count.
            for (int i = 0; i < params.length; i++)
                ps.setString(i + 1, params[i]);
            ps.executeUpdate();
            return true;
        } catch (Exception e) {
            System.out.println("Update failed:" + e.getMessage());
            return false;
        } finally {
            // The where label only tags the connection-count log line.
            close(conn, ps, null, where);
        }
    }

    /**
     * Load the objects that a query selects; a failure is thrown, not an empty list.
     */
    protected Collection query(String sql, String[] params, String where) throws AccountDataAccessException {
        Connection conn = connect();
        PreparedStatement ps = null;
        ResultSet rs = null;
        ArrayList list = new ArrayList();
        try {
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++)
                ps.setString(i + 1, params[i]);
            rs = ps.executeQuery();
            // Each row becomes one object through the subclass's toObject; a failure partway
            // through discards the partial list and throws.
            while (rs.next())
                list.add(toObject(rs));
        } catch (Exception e) {
            System.out.println("Loading failed:" + e.getMessage());
            throw new AccountDataAccessException("Loading failed:" + e.getMessage());
        } finally {
            close(conn, ps, rs, where);
        }
        return list;
    }

    private void close(Connection conn, PreparedStatement ps, ResultSet rs, String where) {
        try {
            if (rs != null)
                rs.close();
            if (ps != null)
                ps.close();
            if (conn != null) {
                conn.close();
                // The counter is decremented only while positive, so it never goes below zero.
                if (DBConnectionCount.ConnectCount > 0)
                    DBConnectionCount.ConnectCount--;
                DBConnectionCount.printConnectionCount(where);
            }
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
        }
    }

}
