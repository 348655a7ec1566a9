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
     * Build an object from the current row.
     */
    protected abstract Object toObject(ResultSet rs) throws Exception;

    /**
     * Run a statement with its parameters; false when it fails.
     */
    protected boolean update(String sql, String[] params, String where) throws AccountDataAccessException {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = this.rdbms.getDBConnection();
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("can not connect to database.");
        }
        try {
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++)
                ps.setString(i + 1, params[i]);
            ps.executeUpdate();
            return true;
        } catch (Exception e) {
            System.out.println("Update failed:" + e.getMessage());
            return false;
        } finally {
            close(conn, ps, null, where);
        }
    }

    /**
     * Load the objects that a query selects.
     */
    protected Collection query(String sql, String[] params, String where) throws AccountDataAccessException {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ArrayList list = new ArrayList();
        try {
            conn = this.rdbms.getDBConnection();
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("can not connect to database.");
        }
        try {
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++)
                ps.setString(i + 1, params[i]);
            rs = ps.executeQuery();
            while (rs.next())
                list.add(toObject(rs));
        } catch (Exception e) {
            System.out.println("Loading failed:" + e.getMessage());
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
                if (DBConnectionCount.ConnectCount > 0)
                    DBConnectionCount.ConnectCount--;
                DBConnectionCount.printConnectionCount(where);
            }
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
        }
    }

}
