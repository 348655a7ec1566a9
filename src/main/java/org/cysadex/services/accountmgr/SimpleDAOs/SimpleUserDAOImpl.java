/*
 * Persists user accounts in the domain's user table and their group links in the membership table.
 * columnNamesConcat lists eighteen columns. values, toObject, the insert placeholders and CREATE
 * TABLE all follow that order, so adding or moving a field means changing all of them together.
 * Reads and writes go through the inherited query and update helpers, and deletes remove
 * membership rows before user rows.
 */
package org.cysadex.services.accountmgr.SimpleDAOs;

import java.sql.ResultSet;
import java.util.Collection;

import org.cysadex.services.accountmgr.AccountDataAccessException;
import org.cysadex.services.accountmgr.User;
import org.cysadex.services.accountmgr.UserDAO;
import org.cysadex.services.dbService.RDBMS;

public class SimpleUserDAOImpl extends SimpleDAOBase implements UserDAO {
    private String tablename = null;

    /**
     * One column list for the selects and the insert; its order sets both the bind positions and
     * the result-set indexes.
     */
    private static final String columnNamesConcat = "id,password,firstname,lastname,address1,address2,city,state,"
            + "zipcode,country,telephone,fax,cellphone,email,templateset,languageset,description,defaultservice";
    public SimpleUserDAOImpl(String domain, RDBMS rdbms) {
        if (domain == null || domain.equals("")) {
            System.out.println("The String of domain name cann't be null or space. ");
        } else {
            this.tablename = domain + "_user_user";
            this.usergroupTable = domain + "_user_usergroup";
            this.rdbms = rdbms;
        }
    }

    public boolean createUserTable() {
        String sql = "CREATE TABLE " + tablename + "(id varchar(255) not null, password varchar(255),"
                + " firstname varchar(255), lastname varchar(255), address1 varchar(255), address2 varchar(255),"
                + " city varchar(255), state varchar(255), zipcode varchar(255), country varchar(255),"
                + " telephone varchar(255), fax varchar(255), cellphone varchar(255), email varchar(255),"
                + " templateset varchar(255), languageset varchar(255), description text,"
                + " defaultservice varchar(255), primary key(id))";
        return execute(sql);
    }

    public boolean dropUserTable() {
        return execute("DROP TABLE " + tablename);
    }

    /**
     * Returns the values in columnNamesConcat order with the id at index 0; update depends on that
     * position.
     */
    private String[] values(User u) {
        return new String[] { u.getID(), u.getPassword(), u.getFirstName(), u.getLastName(), u.getAddress1(),
                u.getAddress2(), u.getCity(), u.getState(), u.getZipCode(), u.getCountry(),
                u.getTelephoneNumber(), u.getFaxNumber(), u.getCellphoneNumber(), u.getEMail(),
                u.getTemplateSet(), u.getLanguageSet(), u.getDescription(), u.getDefaultService() };
    }

    protected Object toObject(ResultSet rs) throws Exception {
        int i = 1;
        User u = new User();
        u.setID(rs.getString(i++));
        // The column already holds the stored form, so it is set with encrypt false and not run
        // through Encrypt again.
        u.setPassword(rs.getString(i++), false);
        u.setFirstName(rs.getString(i++));
        u.setLastName(rs.getString(i++));
        u.setAddress1(rs.getString(i++));
        u.setAddress2(rs.getString(i++));
        u.setCity(rs.getString(i++));
        u.setState(rs.getString(i++));
        u.setZipCode(rs.getString(i++));
        u.setCountry(rs.getString(i++));
        u.setTelephoneNumber(rs.getString(i++));
        u.setFaxNumber(rs.getString(i++));
        u.setCellphoneNumber(rs.getString(i++));
        u.setEMail(rs.getString(i++));
        u.setTemplateSet(rs.getString(i++));
        u.setLanguageSet(rs.getString(i++));
        u.setDescription(rs.getString(i++));
        u.setDefaultService(rs.getString(i++));
        return u;
    }

    public User loadByID(String userID) throws AccountDataAccessException {
        Collection c = query("select " + columnNamesConcat + " from " + tablename + " where id = ?",
                new String[] { userID }, "SimpleUserDAOImpl::loadByID");
        return c.isEmpty() ? null : (User) c.iterator().next();
    }

    public boolean insert(User user) throws AccountDataAccessException {
        // An existing id makes insert return false before any write is tried.
        if (user == null || null != loadByID(user.getID()))
            return false;
        return update("insert into " + tablename + "(" + columnNamesConcat
                + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", values(user), "SimpleUserDAOImpl::insert");
    }

    public boolean delete(String userID) throws AccountDataAccessException {
        // Membership rows go first and their result is ignored; the return value reflects only the
        // user-row delete.
        update("delete from " + usergroupTable + " where userid = ?", new String[] { userID },
                "SimpleUserDAOImpl::delete");
        return update("delete from " + tablename + " where id = ?", new String[] { userID },
                "SimpleUserDAOImpl::delete");
    }

    public boolean update(User user) throws AccountDataAccessException {
        String[] v = values(user);
        String[] params = new String[v.length];
        // Drops the id by shifting left one place: v[1..17] fill params[0..16] in SET order,
        // password through defaultservice. The id then goes in params[17] for the where clause.
        System.arraycopy(v, 1, params, 0, v.length - 1);
        params[v.length - 1] = user.getID();
        return update("update " + tablename + " set password=?, firstname=?, lastname=?, address1=?, address2=?,"
                + " city=?, state=?, zipcode=?, country=?, telephone=?, fax=?, cellphone=?, email=?,"
                + " templateset=?, languageset=?, description=?, defaultservice=? where id = ?", params,
                "SimpleUserDAOImpl::update");
    }

    public boolean deleteAllUsers() throws AccountDataAccessException {
        update("delete from " + usergroupTable, new String[0], "SimpleUserDAOImpl::deleteAllUsers");
        return update("delete from " + tablename, new String[0], "SimpleUserDAOImpl::deleteAllUsers");
    }

    public Collection loadUsersFromGroup(String groupID) throws AccountDataAccessException {
        // replaceAll turns each comma into ",u.", and the leading "u." covers the first column.
        // For example "id,password" becomes "u.id,u.password", which keeps the column names
        // unambiguous in the join.
        return query("select u." + columnNamesConcat.replaceAll(",", ",u.") + " from " + tablename + " u, "
                + usergroupTable + " ug where u.id = ug.userid and ug.groupid = ? order by u.id",
                new String[] { groupID }, "SimpleUserDAOImpl::loadUsersFromGroup");
    }

    public Collection loadAllUsers() throws AccountDataAccessException {
        return query("select " + columnNamesConcat + " from " + tablename + " order by id", new String[0],
                "SimpleUserDAOImpl::loadAllUsers");
    }

    public boolean addToGroup(String userID, String groupID) throws AccountDataAccessException {
        return addMembership(userID, groupID);
    }

    public boolean removeFromGroup(String userID, String groupID) throws AccountDataAccessException {
        return removeMembership(userID, groupID);
    }
}
