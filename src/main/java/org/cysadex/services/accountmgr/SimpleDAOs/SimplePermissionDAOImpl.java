/*
 * Stores and queries permission records in one relational table per domain, named from the domain
 * plus "_user_permission", with five text columns: id, groupid, serviceid, areas and operations.
 * Each query or write method opens its own connection from the RDBMS, binds a prepared statement,
 * maps rows through setPermissionValue in the column order of columnNamesConcat, and closes result
 * set, statement and connection in a finally block. Table creation, dropping and clearing go
 * through rdbms.executeUpdate instead of a caller-managed connection. insert and update call
 * loadByID first to check whether the id exists, so each uses two connections in turn. Most
 * methods also lower the shared static counter DBConnectionCount.ConnectCount after closing.
 */
package org.cysadex.services.accountmgr.SimpleDAOs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.cysadex.services.accountmgr.AccountDataAccessException;
import org.cysadex.services.accountmgr.Permission;
import org.cysadex.services.accountmgr.PermissionDAO;
import org.cysadex.services.dbService.DBConnectionCount;
import org.cysadex.services.dbService.RDBMS;
import org.cysadex.services.dbService.RDBMSFactory;
import org.cysadex.util.ExceptionBroadcast;

/**
 * Data access object for one domain's permission table; an instance holds no connection between
 * calls, only the table name and the RDBMS used to open connections.
 */
public class SimplePermissionDAOImpl implements PermissionDAO {
    private String domain = null;
    private String tablename = null;

    /**
     * Column order for every full-row select and for the insert; setPermissionValue reads by
     * position 1 to 5 and insert binds parameters 1 to 5, so all three must keep the same order.
     */
    private static final String columnNamesConcat = "id,groupid,serviceid,areas,operations";
    RDBMS rdbms = null;

    /**
     * A null or empty domain only prints a message: the object is still built, with domain,
     * tablename and rdbms all left null.
     */
    public SimplePermissionDAOImpl(String domain, RDBMS rdbms) {
        if (domain == null || domain.equals("")) {
            System.out
                    .println("The String of domain name cann't be null or space. ");
        } else {
            this.domain = domain;
            // For domain "testdomain" this yields the table name "testdomain_user_permission".
            this.tablename = this.domain + "_user_permission";
            this.rdbms = rdbms;
        }
    }

    /**
     * Copies the current row into the given Permission by column position, so the select must list
     * columns as in columnNamesConcat; on an exception the error is printed, not rethrown, and the
     * permission keeps whatever fields were set before the failing column.
     */
    private void setPermissionValue(ResultSet rs, Permission permission) {
        try {
            int i = 1;
            permission.setId(rs.getString(i++));
            permission.setGroupId(rs.getString(i++));
            permission.setServiceId(rs.getString(i++));
            permission.setAreasConcat(rs.getString(i++));
            permission.setOperationsConcat(rs.getString(i++));
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
        }
    }

    /**
     * Creates the table with id as primary key; any exception, such as the table already existing,
     * is swallowed, so the method returns true whether or not the statement succeeded.
     */
    public boolean createPermissionTable() {
        String sql = "CREATE TABLE " + tablename
                + "(id char(255)not null, groupid char(255),serviceid char(255)"
                + ",areas char(255) null, operations char(255) null,"
                + "primary key(id))";
        try {
            rdbms.executeUpdate(sql);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Drops the whole table; like createPermissionTable it swallows exceptions and returns true in
     * every case.
     */
    public boolean dropPermissionTable() {
        String sql = "DROP TABLE " + tablename;
        try {
            rdbms.executeUpdate(sql);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Returns the row with this id, null when no row matches, or throws AccountDataAccessException
     * when no connection or statement can be obtained.
     */
    public Permission loadByID(String pid) throws AccountDataAccessException {
        Permission permission = new Permission();
        // The id is set before the query so that if execution fails after this point the caller
        // gets a Permission holding only this id.
        permission.setId(pid);
        String sql = "select " + columnNamesConcat + " from " + tablename
                + " where id = ? ";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        // A null id returns null before any connection is opened; an empty id is still queried.
        if (pid == null) {
            System.out.println("permission id is null");
            return null;
        }
        try {
            conn = this.rdbms.getDBConnection();
            ps = conn.prepareStatement(sql);
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("can not connect to database");
        }
        try {
            ps.setString(1, pid);
            rs = ps.executeQuery();
            // Guards against a driver returning no result set; the early return still runs the
            // finally block, which closes the resources.
            if (rs == null)
                return null;
            else if (rs.next()) { // Set the permission.
                this.setPermissionValue(rs, permission);
            } else // No permission in database.
                permission = null;
        } catch (Exception e) {
            System.out.println("Loading failed:" + e.getMessage());
        } finally { // Cleanup.
            try {
                rs.close();
                ps.close();
                conn.close();
            } catch (Exception e) {
                ExceptionBroadcast.print(e);
            }
        }
        return permission;
    }

    /**
     * Returns false for a null permission or an id that already exists, true after a successful
     * insert, and false with a printed message when the insert itself fails.
     */
    public boolean insert(Permission p) throws AccountDataAccessException {
        if (p == null) {
            System.out.println("permission object is null");
            return false;
        }
        // Existence check uses a separate connection through loadByID; with a null id loadByID
        // returns null, so the insert is still attempted.
        if (this.loadByID(p.getId()) != null) {
            return false;
        }
        String sql = "insert into " + tablename + "(" + columnNamesConcat
                + ") values (?,?,?,?,?)";
        boolean result = true;
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = this.rdbms.getDBConnection();
            ps = conn.prepareStatement(sql);
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("can not connect to database.");
        }

        try {
            ps.setString(1, p.getId());
            ps.setString(2, p.getGroupId());
            ps.setString(3, p.getServiceId());
            ps.setString(4, p.getAreasConcat());
            ps.setString(5, p.getOperationsConcat());
            ps.executeUpdate();

            // Commit().
            try {
                conn.commit();
            } catch (Exception ee) {
                // ignore.
            }
        } catch (Exception e) {
            result = false;
            System.out.println("Insert failed:" + e.getMessage());
        } finally {
            // Cleanup
            try {
                if (ps != null)
                    ps.close();
                if (conn != null) {
                    conn.close();
                    // The counter is lowered only while above zero, so it never goes negative even
                    // if connections were counted elsewhere.
                    if (DBConnectionCount.ConnectCount > 0)
                        DBConnectionCount.ConnectCount--;
                    DBConnectionCount
                            .printConnectionCount("SimplePermissionDAOImpl::insert");
                }
            } catch (Exception e) {
                ExceptionBroadcast.print(e);
            }
        }

        return result;
    }

    /**
     * Removes the row with this id; returns false only for a null or empty id or a failed
     * statement, and true even when no row matched, because the update count is not read.
     */
    public boolean delete(String pid) throws AccountDataAccessException {
        String sql = "delete from " + tablename + " where id = ?";
        boolean result = true;
        Connection conn = null;
        PreparedStatement ps = null;
        if (pid == null || pid.equals("")) {
            System.out.println("permission id can't be null or space.");
            return false;
        }
        try {
            conn = this.rdbms.getDBConnection();
            ps = conn.prepareStatement(sql);
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("can not connect to database");
        }

        try {
            ps.setString(1, pid);
            ps.executeUpdate();

            // Commit().
            try {
                conn.commit();
            } catch (Exception ee) {
                // ignore.
            }
        } catch (Exception e) {
            result = false;
            ExceptionBroadcast.print(e);
        } finally { // Cleanup
            try {
                if (ps != null)
                    ps.close();
                if (conn != null) {
                    conn.close();
                    if (DBConnectionCount.ConnectCount > 0)
                        DBConnectionCount.ConnectCount--;
                    DBConnectionCount
                            .printConnectionCount("SimplePermissionDAOImpl::delete");
                }
            } catch (Exception e) {
                ExceptionBroadcast.print(e);
            }
        }

        return result;
    }

    /**
     * Deletes by exact match on the whole areas string, so a row with areas "news,music" is
     * removed by "news,music" but not by "news".
     */
    public boolean deleteByArea(String areas) throws AccountDataAccessException {
        String sql = "delete from " + tablename + " where areas = ?";
        boolean result = true;
        Connection conn = null;
        PreparedStatement ps = null;
        if (areas == null || areas.equals("")) {
            System.out.println("permission id can't be null or space.");
            return false;
        }
        try {
            conn = this.rdbms.getDBConnection();
            ps = conn.prepareStatement(sql);
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("can not connect to database");
        }

        try {
            ps.setString(1, areas);
            ps.executeUpdate();

            // Commit().
            try {
                conn.commit();
            } catch (Exception ee) {
                // ignore.
            }
        } catch (Exception e) {
            result = false;
            ExceptionBroadcast.print(e);
        } finally { // Cleanup
            try {
                if (ps != null)
                    ps.close();
                if (conn != null) {
                    conn.close();
                    if (DBConnectionCount.ConnectCount > 0)
                        DBConnectionCount.ConnectCount--;
                    DBConnectionCount
                            .printConnectionCount("SimplePermissionDAOImpl::deleteByArea");
                }
            } catch (Exception e) {
                ExceptionBroadcast.print(e);
            }
        }

        return result;
    }

    /**
     * Rewrites every non-key column of an existing row; returns false for a null permission or an
     * id that loadByID cannot find.
     */
    public boolean update(Permission p) throws AccountDataAccessException {
        if (p == null) {
            System.out.println("permission object is null");
            return false;
        }
        if (this.loadByID(p.getId()) == null) {
            return false;
        }
        // The id is the last parameter because it belongs to the where clause after the four set
        // columns.
        String sql = "update " + tablename + " set "
                + "groupid = ?, serviceid = ?, areas = ?, operations=?"
                + " where id = ?";
        boolean result = true;
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = this.rdbms.getDBConnection();
            ps = conn.prepareStatement(sql);
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("can not connect to database");
        }
        try {
            ps.setString(1, p.getGroupId());
            ps.setString(2, p.getServiceId());
            ps.setString(3, p.getAreasConcat());
            ps.setString(4, p.getOperationsConcat());
            ps.setString(5, p.getId());
            ps.executeUpdate();

            // Commit().
            try {
                conn.commit();
            } catch (Exception ee) {
                // ignore.
            }
        } catch (Exception e) {
            throw new AccountDataAccessException("Update failed!");
        } finally { // Cleanup.
            try {
                if (ps != null)
                    ps.close();
                if (conn != null) {
                    conn.close();
                    if (DBConnectionCount.ConnectCount > 0)
                        DBConnectionCount.ConnectCount--;
                    DBConnectionCount
                            .printConnectionCount("SimplePermissionDAOImpl::update");
                }
            } catch (Exception e) {
                ExceptionBroadcast.print(e);
            }
        }

        return result;
    }

    /**
     * Removes every row but keeps the table; any failure is rethrown with the original message.
     */
    public boolean deleteAllPermissions() throws AccountDataAccessException {
        String sql = "delete from " + tablename;
        try {
            rdbms.executeUpdate(sql);
        } catch (Exception e) {
            throw new AccountDataAccessException(e.getMessage());
        }
        return true;
    }

    /**
     * Returns every row as a Permission in database order; an empty table yields an empty list,
     * and any failure, including a connection failure, throws AccountDataAccessException.
     */
    public Collection loadAllPermissions() throws AccountDataAccessException {
        Collection permissions = new ArrayList();
        String sql = "select " + columnNamesConcat + " from " + tablename;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            conn = this.rdbms.getDBConnection();
            stmt = conn.createStatement();

            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                Permission permission = new Permission();
                this.setPermissionValue(rs, permission);
                permissions.add(permission);
            }
        } catch (Exception e) {
            throw new AccountDataAccessException(e.getMessage());
        } finally { // Cleanup.
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
                if (conn != null) {
                    conn.close();
                    if (DBConnectionCount.ConnectCount > 0)
                        DBConnectionCount.ConnectCount--;
                    DBConnectionCount
                            .printConnectionCount("SimplePermissionDAOImpl::loadAllPermissions");
                }
            } catch (Exception e) {
                ExceptionBroadcast.print(e);
            }
        }

        return permissions;
    }

    /**
     * Returns all permissions for one group and service pair; a null or empty gid or sid returns
     * null rather than an empty list.
     */
    public Collection loadByGidSid(String gid, String sid)
            throws AccountDataAccessException {
        Collection permissions = new ArrayList();
        String sql = "select " + columnNamesConcat + " from " + tablename
                + " where groupid = ? and serviceid =? ";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        if ((gid == null) || (gid.equals("")) || (sid == null)
                || (sid.equals(""))) {
            System.out.println("gid or sid cann't be  null or space");
            return null;
        }
        try {
            conn = this.rdbms.getDBConnection();
            ps = conn.prepareStatement(sql);
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("Can not connect to database");
        }
        try {
            ps.setString(1, gid);
            ps.setString(2, sid);
            rs = ps.executeQuery();

            while (rs.next()) {
                Permission p = new Permission();
                this.setPermissionValue(rs, p);
                permissions.add(p);
            }
        } catch (Exception e) {
            System.out.println("Loading failed:" + e.getMessage());
        } finally { // Cleanup.
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
                if (conn != null) {
                    conn.close();
                    if (DBConnectionCount.ConnectCount > 0)
                        DBConnectionCount.ConnectCount--;
                    DBConnectionCount
                            .printConnectionCount("SimplePermissionDAOImpl::loadByGidSid");
                }
            } catch (Exception e) {
                ExceptionBroadcast.print(e);
            }
        }
        return permissions;
    }

    /**
     * Same as loadByGidSid but filters on group id alone; blank input returns null, and query
     * failures return the rows read so far.
     */
    public Collection loadByGid(String gid) throws AccountDataAccessException {
        Collection permissions = new ArrayList();
        String sql = "select " + columnNamesConcat + " from " + tablename
                + " where groupid = ?";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        if (gid == null || gid.equals("")) {
            System.out.println("gid cann't be  null or space");
            return null;
        }
        try {
            conn = this.rdbms.getDBConnection();
            ps = conn.prepareStatement(sql);
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("Can not connect to database");
        }
        try {
            ps.setString(1, gid);
            rs = ps.executeQuery();

            while (rs.next()) {
                Permission p = new Permission();
                this.setPermissionValue(rs, p);
                permissions.add(p);
            }
        } catch (Exception e) {
            System.out.println("Loading failed:" + e.getMessage());
        } finally { // Cleanup.
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
                if (conn != null) {
                    conn.close();
                    if (DBConnectionCount.ConnectCount > 0)
                        DBConnectionCount.ConnectCount--;
                    DBConnectionCount
                            .printConnectionCount("SimplePermissionDAOImpl::loadByGid");
                }
            } catch (Exception e) {
                ExceptionBroadcast.print(e);
            }
        }
        return permissions;
    }

    /**
     * Returns the distinct group ids holding the given operation for one service and area; only
     * sid is checked for null or empty, and area is bound as given.
     */
    public Collection loadGIDByService(String sid, String area,
            String operations) throws AccountDataAccessException {
        // A HashSet keeps each group id once even when several rows for the same group match.
        Set gidCollection = new HashSet();
        // Only groupid and operations are selected, so rows are read by positions 1 and 2 here
        // instead of through setPermissionValue.
        String sql = "select groupid, operations from " + tablename
                + " where serviceid=? and areas = ?";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        if (sid == null || sid.equals("")) {
            System.out.println("csid cann't be  null or space");
            return null;
        }
        try {
            conn = this.rdbms.getDBConnection();
            ps = conn.prepareStatement(sql);
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("Can not connect to database");
        }
        try {
            ps.setString(1, sid);
            ps.setString(2, area);
            rs = ps.executeQuery();
            if (rs == null)
                return null;
            // Keep the groups whose operations contain the requested one.
            while (rs.next()) {
                String gid = rs.getString(1);
                String operationsConcat = rs.getString(2);
                // Wrapping both sides in commas matches whole list items: for operations "add
                // photo,add title", the text ",add photo,add title," contains ",add title," and
                // matches, but searching for "add" looks for ",add," and does not; rows with null
                // operations are skipped.
                if (operationsConcat != null
                        && ("," + operationsConcat + ",").indexOf("," + operations + ",") >= 0) {
                    gidCollection.add(gid);
                }
            }

        } catch (Exception e) {
            System.out.println("Loading failed:" + e.getMessage());
            throw new AccountDataAccessException(e.getMessage());
        } finally { // Cleanup.
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
                if (conn != null) {
                    conn.close();
                    if (DBConnectionCount.ConnectCount > 0)
                        DBConnectionCount.ConnectCount--;
                    DBConnectionCount
                            .printConnectionCount("SimplePermissionDAOImpl::loadGidByService");
                }
            } catch (Exception e) {
                ExceptionBroadcast.print(e);
            }
        }

        return gidCollection;
    }

    /**
     * Looks up a permission whose areas column equals the given id and returns only the first
     * matching row, or null when none matches or the id is null or empty.
     */
    public Permission loadByComponentServiceID(String componentserviceid)
            throws AccountDataAccessException {
        Permission p = null;
        String sql = "select " + columnNamesConcat + " from " + tablename
                + " where areas = ?";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        if (componentserviceid == null || componentserviceid.equals("")) {
            System.out.println("csid cann't be  null or space");
            return null;
        }
        try {
            conn = this.rdbms.getDBConnection();
            ps = conn.prepareStatement(sql);
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("Can not connect to database");
        }
        try {
            ps.setString(1, componentserviceid);
            rs = ps.executeQuery();

            // Created only after executeQuery succeeds: if execution throws, p stays null; if
            // rs.next throws, the caller gets this empty Permission.
            p = new Permission();
            if (rs == null)
                return null;
            else if (rs.next()) { // Set the permission.
                this.setPermissionValue(rs, p);
            } else // No permission in database.
                p = null;

        } catch (Exception e) {
            System.out.println("Loading failed:" + e.getMessage());
        } finally { // Cleanup.
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
                if (conn != null) {
                    conn.close();
                    if (DBConnectionCount.ConnectCount > 0)
                        DBConnectionCount.ConnectCount--;
                    DBConnectionCount
                            .printConnectionCount("SimplePermissionDAOImpl::loadByComponentSerivceID");
                }
            } catch (Exception e) {
                ExceptionBroadcast.print(e);
            }
        }
        return p;
    }

    /**
     * Demonstration against the "testdomain" table on the system RDBMS: creates the table, inserts
     * sample permissions, prints all rows, then prints the rows of group "WR".
     */
    public static void main(String[] args) {
        try {
            Permission p1 = new Permission();
            p1.setId("P1");
            p1.setGroupId("AUDIT");
            p1.setServiceId("");
            p1.setAreasConcat("");
            p1.setOperationsConcat("");

            Permission p2 = new Permission();
            p2.setId("P2");
            p2.setGroupId("DB");
            p2.setServiceId("Edit");
            p2.setAreasConcat("news,music");
            p2.setOperationsConcat("add photo,add title");

            Permission p3 = new Permission();
            p3.setId("P3");
            p3.setGroupId("WR");
            p3.setServiceId("Write");
            p3.setAreasConcat("");
            p3.setOperationsConcat("add content body");

            Permission p4 = new Permission();
            // p4 has no group id set; its areas field is the literal four-letter text "null", not
            // a null reference.
            p4.setId("P004");
            p4.setServiceId("Write");
            p4.setAreasConcat("null");
            p4.setOperationsConcat("add content body");

            Permission p = null;
            PermissionDAO pdao = new SimplePermissionDAOImpl("testdomain", RDBMSFactory.getInstance().getSystemRDBMS());
            System.out.println("Create a permission table? "
                    + pdao.createPermissionTable());
            System.out.println("Insert p1?" + pdao.insert(p1));
            System.out.println("Insert p2?" + pdao.insert(p2));
            System.out.println("Insert p3?(null)" + pdao.insert(p3));
            // This call passes p1 again, so if the first insert succeeded, loadByID finds "P1" and
            // the call prints false.
            System.out.println("Insert p4?(\"null\")" + pdao.insert(p1));

            Collection c = pdao.loadAllPermissions();
            for (Iterator itor = c.iterator(); itor.hasNext();) {
                p = (Permission) itor.next();
                System.out.println("id = " + p.getId());
                System.out.println("gid = " + p.getGroupId());
                System.out.println("service id = " + p.getServiceId());
                System.out.println("areas = " + p.getAreasConcat());
                System.out.println("operations = " + p.getOperationsConcat());
            }

            // Looks up group "WR", so this prints the P3 row if its insert succeeded.
            c = pdao.loadByGid(p3.getGroupId());
            for (Iterator itor = c.iterator(); itor.hasNext();) {
                p = (Permission) itor.next();
                System.out.println("id = " + p.getId());
                System.out.println("gid = " + p.getGroupId());
                System.out.println("service id = " + p.getServiceId());
                System.out.println("areas = " + p.getAreasConcat());
                System.out.println("operations = " + p.getOperationsConcat());
            }
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
        }
    }

}
