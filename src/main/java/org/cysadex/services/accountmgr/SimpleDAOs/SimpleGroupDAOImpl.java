/*
 * Stores groups, user-group memberships and a service list in three tables. Each table name is the
 * domain followed by a fixed suffix. Create, read, update and delete go through the inherited
 * update and query helpers, and toObject maps the three selected columns into a Group. Deletes
 * clear membership rows before group rows. The create and drop methods report true whether or not
 * the DDL succeeded.
 */
package org.cysadex.services.accountmgr.SimpleDAOs;

import java.sql.ResultSet;
import java.util.Collection;

import org.cysadex.services.accountmgr.AccountDataAccessException;
import org.cysadex.services.accountmgr.Group;
import org.cysadex.services.accountmgr.GroupDAO;
import org.cysadex.services.dbService.RDBMS;

public class SimpleGroupDAOImpl extends SimpleDAOBase implements GroupDAO {
    private String tablename = null;
    private String serviceTable = null;

    public SimpleGroupDAOImpl(String domain, RDBMS rdbms) {
        // With a null or empty domain only a message is printed; the table names and rdbms stay
        // null, so the DAO has no usable tables.
        if (domain == null || domain.equals("")) {
            System.out.println("The String of domain name cann't be null or space. ");
        } else {
            this.tablename = domain + "_user_group";
            this.usergroupTable = domain + "_user_usergroup";
            this.serviceTable = domain + "_user_service";
            this.rdbms = rdbms;
        }
    }

    public boolean createGroupTable() {
        return execute("CREATE TABLE " + tablename
                + "(id varchar(255) not null, name varchar(255), description text, primary key(id))");
    }

    public boolean createUsergroupTable() {
        return execute("CREATE TABLE " + usergroupTable + "(userid varchar(255) not null,"
                + " groupid varchar(255) not null, primary key(userid, groupid))");
    }

    public boolean createServiceTable() {
        return execute("CREATE TABLE " + serviceTable + "(serviceid varchar(255) not null, primary key(serviceid))");
    }

    public boolean dropGroupTable() {
        return execute("DROP TABLE " + tablename);
    }

    public boolean dropUsergroupTable() {
        return execute("DROP TABLE " + usergroupTable);
    }

    public boolean dropServiceTable() {
        return execute("DROP TABLE " + serviceTable);
    }

    /**
     * Column indexes 1 to 3 must match the order id, name, description used in every select below.
     */
    protected Object toObject(ResultSet rs) throws Exception {
        Group g = new Group();
        g.setID(rs.getString(1));
        g.setName(rs.getString(2));
        g.setDescription(rs.getString(3));
        return g;
    }

    public Group loadByID(String gid) throws AccountDataAccessException {
        Collection c = query("select id,name,description from " + tablename + " where id = ?",
                new String[] { gid }, "SimpleGroupDAOImpl::loadByID");
        return c.isEmpty() ? null : (Group) c.iterator().next();
    }

    public boolean insert(Group group) throws AccountDataAccessException {
        // Looks up the id first, so an existing group returns false without attempting the insert.
        if (group == null || null != loadByID(group.getID()))
            return false;
        return update("insert into " + tablename + "(id,name,description) values (?,?,?)",
                new String[] { group.getID(), group.getName(), group.getDescription() },
                "SimpleGroupDAOImpl::insert");
    }

    public boolean delete(String id) throws AccountDataAccessException {
        // Membership rows go first and their result is ignored; only the group delete's outcome is
        // returned.
        update("delete from " + usergroupTable + " where groupid = ?", new String[] { id },
                "SimpleGroupDAOImpl::delete");
        return update("delete from " + tablename + " where id = ?", new String[] { id },
                "SimpleGroupDAOImpl::delete");
    }

    /**
     * This overloads the inherited three-argument update; parameters follow the SQL order, with
     * the id last for the where clause.
     */
    public boolean update(Group group) throws AccountDataAccessException {
        return update("update " + tablename + " set name = ?, description = ? where id = ?",
                new String[] { group.getName(), group.getDescription(), group.getID() },
                "SimpleGroupDAOImpl::update");
    }

    public boolean deleteAllGroups() throws AccountDataAccessException {
        // As in delete, memberships are cleared first and only the result of the group-table
        // delete is returned.
        update("delete from " + usergroupTable, new String[0], "SimpleGroupDAOImpl::deleteAllGroups");
        return update("delete from " + tablename, new String[0], "SimpleGroupDAOImpl::deleteAllGroups");
    }

    public Collection loadGroupsByUser(String uid) throws AccountDataAccessException {
        // Joins groups to memberships on the group id and returns only this user's groups, sorted
        // by id. A user with no memberships gets an empty collection.
        return query("select g.id,g.name,g.description from " + tablename + " g, " + usergroupTable
                + " ug where g.id = ug.groupid and ug.userid = ? order by g.id", new String[] { uid },
                "SimpleGroupDAOImpl::loadGroupsByUser");
    }

    public Collection loadAllGroups() throws AccountDataAccessException {
        return query("select id,name,description from " + tablename + " order by id", new String[0],
                "SimpleGroupDAOImpl::loadAllGroups");
    }

    public boolean addUserToGroup(String uid, String gid) throws AccountDataAccessException {
        return addMembership(uid, gid);
    }

    public boolean removeUserFromGroup(String uid, String gid) throws AccountDataAccessException {
        return removeMembership(uid, gid);
    }
}
