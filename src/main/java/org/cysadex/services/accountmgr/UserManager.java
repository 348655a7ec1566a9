/*
 * Manages the users, groups and group permissions of one named domain, handing every read and
 * write to the user, group and permission DAOs of a DAOFactory. The constructor fixes the domain
 * name and initialize must run next, because it builds the factory that every other instance
 * method reaches through daof. initDomain creates the tables and seeds an administrator user,
 * group and permission, and removeDomain drops those tables and clears sign-on data. Access
 * questions are answered by walking from a user to its groups and from each group to its
 * permissions, then merging the permissions into service IDs or a Resource. Most mutators return
 * false on null arguments instead of throwing.
 */
package org.cysadex.services.accountmgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.cysadex.services.config.Config;
import org.cysadex.services.dbService.IDGenerator;
import org.cysadex.services.servicemgr.Area;
import org.cysadex.services.servicemgr.Service;
import org.cysadex.util.ExceptionBroadcast;
import org.cysadex.web.applicationContainer.Passport;
import org.cysadex.web.controller.ApplicationContainer;

/**
 * Provide users accounts manager function.
 */
public class UserManager implements Service, Serializable {
    /**
     * Service name, set only through setName and not otherwise used inside this class.
     */
    private String name = null;
    /**
     * Domain name handed to the factory in initialize; it stays the empty string when the
     * constructor receives null or "".
     */
    private String dName = "";
    /**
     * Null until initialize runs, so any DAO-using method called before it throws
     * NullPointerException.
     */
    private DAOFactory daof = null;

    public void setName(String name) {
        this.name = name;
    }

    public java.lang.String getName() {
        return name;
    }

    /**
     * Invoking this constructor should be the first step before any
     * functions can be invocated.
     */
    public UserManager(String dName) {
        // A null or empty argument is ignored, leaving the default "" in place rather than storing
        // null.
        if (null != dName && !"".equals(dName)) {
            this.dName = dName;
        }
    }

    /**
     * Initialize the UserManager service.
     */
    public void initialize(Properties p, Passport k) {
        // Writes the domain into the caller's Properties object itself before building the
        // factory, so the factory is created for this domain and the caller sees the added key
        // afterwards.
        p.setProperty("DAOFactory.domain", dName);
        daof = DAOFactory.getFactory(p);
    }

    /**
     * Destroy the factory.
     */
    public void destroy() {

    }

    /**
     * Initialize the core access control system.
     */
    public void initDomain() throws AccountDataAccessException {
        // create core tables.
        daof.getUserDAO().createUserTable();

        // All tables are created before any seed row is inserted, since each insert below writes
        // into one of them.
        GroupDAO gdao = daof.getGroupDAO();
        // create core tables
        gdao.createGroupTable();
        gdao.createUsergroupTable();
        gdao.createServiceTable();

        // create permission dao.
        PermissionDAO pdao = daof.getPermissionDAO();
        // create service group table
        pdao.createPermissionTable();

        // create a default administrator.
        User u = new User();
        // The seed administrator gets the fixed ID ADMIN, which addUserIntoGroup below refers to
        // through u.getID().
        u.setID("ADMIN");
        u.setFirstName("account");
        u.setLastName("manager");
        // The password comes from the setting initial.password.admin and is passed with true. A
        // missing or empty setting throws here, after the tables already exist but before any seed
        // row is written.
        u.setPassword(initialPassword("initial.password.admin"), true);
        u.setDescription("Account manager who create accounts for this domain. Please change the default password.");
        createUser(u);

        // create a default administrator group.
        Group g = new Group();
        g.setID("ACCOUNTMANAGER");
        g.setName("AccountManager");
        g.setDescription("The account manager group");
        createGroup(g);

        // assign admin to administratos.
        addUserIntoGroup(u.getID(), g.getID());

        // create a resource for it.
        Permission s = new Permission();
        // Grants the ACCOUNTMANAGER group the service ID AccountManager under the fixed permission
        // ID P001, with no areas or operations set.
        s.setId("P001");
        s.setGroupId(g.getID());
        s.setServiceId("AccountManager");
        addPermission(s);
    }

    /**
     * remove this domain
     */
    public void removeDomain() {
        // drop core tables.
        daof.getUserDAO().dropUserTable();

        // Drops the same tables that initDomain creates, so the domain holds no user, group or
        // permission data afterwards.
        GroupDAO gdao = daof.getGroupDAO();
        // drop core tables
        gdao.dropGroupTable();
        gdao.dropUsergroupTable();
        gdao.dropServiceTable();

        PermissionDAO pdao = daof.getPermissionDAO();
        pdao.dropPermissionTable();

        // remove the sign-on manager
        SignOnManager.getInstance(dName).removeDomain();
    }

    /**
     * The first password of a default account, set in the settings under key.
     */
    private static String initialPassword(String key) throws AccountDataAccessException {
        // Reads the value from the global Config. Null and empty are both treated as unset and
        // raise an exception that names the key, so a default account is never created without a
        // password.
        String pw = Config.getInstance().getProperty(key);
        if (null == pw || "".equals(pw)) {
            throw new AccountDataAccessException("No " + key + " is set in the settings.");
        }
        return pw;
    }

    /**
     * Static seeding routine that works on the manager the ApplicationContainer returns for domain
     * SCRM. It adds user SUPER with language English, group SUPER, their membership and permission
     * P000 for service EngineersDesk. Return values of the individual inserts are not checked.
     */
    public static void createEngineer() throws AccountDataAccessException {
        UserManager umgr = ApplicationContainer.getContainer().getUserManager("SCRM");
        // create a default user.
        User u = new User();
        u.setID("SUPER");
        u.setFirstName("Super");
        u.setLastName("User");
        u.setLanguageSet("English");
        u.setPassword(initialPassword("initial.password.super"), true);
        u.setDescription("I am the super user. Dont delete my account ever.");
        umgr.createUser(u);

        // create a default group.
        Group g = new Group();
        g.setID("SUPER");
        g.setName("super group");
        g.setDescription("The super user group");
        umgr.createGroup(g);

        // assign admin to administratos.
        umgr.addUserIntoGroup(u.getID(), g.getID());

        // create a resource for it.
        Permission s = new Permission();
        s.setId("P000");
        s.setGroupId(g.getID());
        s.setServiceId("EngineersDesk");
        umgr.addPermission(s);
    }

    /**
     * Initialize the core access control system.
     */
    public void createAccountManager() throws AccountDataAccessException {
        // create a default user.
        User u = new User();
        // Same seeding as createEngineer but on this instance's domain, with no language set and
        // the permission ID P001.
        u.setID("SUPER");
        u.setFirstName("Super");
        u.setLastName("User");
        u.setPassword(initialPassword("initial.password.super"), true);
        u.setDescription("I am the super user. Dont delete my account ever.");
        createUser(u);

        // create a default group.
        Group g = new Group();
        g.setID("SUPER");
        g.setName("super group");
        g.setDescription("The super user group");
        createGroup(g);

        // assign admin to administratos.
        addUserIntoGroup(u.getID(), g.getID());

        // create a resource for it.
        Permission s = new Permission();
        s.setId("P001");
        s.setGroupId(g.getID());
        s.setServiceId("EngineersDesk");
        addPermission(s);

    }

    /**
     * Logon function. Return a User object for display on web page. This is the
     * main function upper layer application will use
     */
    public User logon(String UserID, String password) throws AccountDataAccessException {
        // Returns null both for an unknown user ID and for a wrong password, so callers cannot
        // tell the two cases apart from the result.
        UserDAO dao = daof.getUserDAO();
        User u = new User();
        u = dao.loadByID(UserID);
        // check password
        if (null == u) {
            return u;
        }

        // Password comparison is left to User.checkPassword, so this method never sees how the
        // stored password is encoded.
        if (!u.checkPassword(password)) {
            u = null;
        }
        return u;
    }

    /**
     * Return a list of service IDs under group.
     */
    public Set getResourceIDSByGID(String gid) throws AccountDataAccessException {
        // Returns an empty set, never null, when gid is null or empty or when the DAO returns no
        // collection.
        Set retVal = new HashSet();
        if (null == gid || "".equals(gid)) {
            return retVal;
        }
        PermissionDAO pdao = daof.getPermissionDAO();
        // query all permissions for group.
        Collection c = pdao.loadByGid(gid);
        if (null == c) {
            return retVal;
        }
        // for each permission.
        Iterator it = c.iterator();
        while (it.hasNext()) {
            Permission p = (Permission) it.next();
            // Because the result is a set, a group holding several permissions for one service
            // yields that service ID once. For example, two permissions for AccountManager give
            // the single entry AccountManager.
            retVal.add(p.getServiceId());
        }
        return retVal;
    }

    /**
     * Get all the resource IDs for a user.
     */
    public String[] getResourceIDSByUID(String uid) throws AccountDataAccessException {
        //Note: this function must be able to handle multiple permissions
        //of one resource granted to one user.
        Set res = getResourceIDSetByUID(uid);
        // Converts the merged set into an array of exactly its size. The order is whatever the
        // HashSet iteration gives, so callers must not rely on it.
        return (String[]) res.toArray(new String[0]);
    }

    /**
     * Unions the service IDs of every group the user belongs to. For example, a user in group A
     * with {X, Y} and group B with {Y, Z} gets {X, Y, Z}. It returns an empty set when the group
     * lookup gives null.
     */
    public Set getResourceIDSetByUID(String uid) throws AccountDataAccessException {
        //1.get the group IDS to which the user belongs.
        Collection groups = this.getGroupsByUID(uid);
        Set retVal = new HashSet();
        if (null == groups) {
            return retVal;
        }

        Iterator it = groups.iterator();
        while (it.hasNext()) {
            //2.for each group ID.
            Group g = (Group) it.next();
            //3.get the resource IDs to which the group has permissions.
            Set s = this.getResourceIDSByGID(g.getID());
            // getResourceIDSByGID never returns null, so this guard only skips a case that cannot
            // arise from it.
            if (null == s) {
                continue;
            }

            //add to return value.
            Iterator it2 = s.iterator();
            while (it2.hasNext()) {
                String res = (String) it2.next();
                retVal.add(res);
            }
        }
        return retVal;
    }

    /**
     * Find users who has certain permission.
     */
    public Collection getUsersByPermission(String serviceId,
            String area, String operation) throws AccountDataAccessException {
        // Finds the IDs of groups granted the service, area and operation, then gathers the
        // members of each group into one set.
        PermissionDAO pdao = daof.getPermissionDAO();
        Set users = new HashSet();
        try {
            // query all permissions for group.
            Collection c = pdao.loadGIDByService(serviceId, area, operation);
            // No matching group gives null, whereas matching groups with no members give an empty
            // set, so callers must handle both results.
            if (null == c || c.isEmpty()) {
                return null;
            }

            // for each permission.
            Iterator it = c.iterator();
            while (it.hasNext()) {
                String gid = (String) it.next();
                Collection gusers = getUsersByGID(gid);
                // Duplicate users across groups are collapsed only according to User's equals and
                // hashCode, since this is a HashSet.
                users.addAll(gusers);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * Get the merged resource of a group for a service.
     */
    public Resource getResourceByGIDSID(String gid, String sid) throws
            AccountDataAccessException {
        // Loads the group's permissions for one service and merges them through mergeResource, so
        // a group with no such permission gives null.
        Collection c = getPermissionsByGIDSID(gid, sid);
        return this.mergeResource(c);
    }

    public Collection getUsersByGID(String gid) throws
            AccountDataAccessException {
        return daof.getUserDAO().loadUsersFromGroup(gid);
    }

    public Collection getGroupsByUID(String uid) throws
            AccountDataAccessException {
        return daof.getGroupDAO().loadGroupsByUser(uid);
    }

    public Collection getPermissionsByGIDSID(String gid, String sid) throws
            AccountDataAccessException {
        return daof.getPermissionDAO().loadByGidSid(gid, sid);
    }

    /**
     * Merge and return resource from permissions.
     */
    public Resource mergeResource(Collection c) {
        // Null input and an empty collection both give null. Otherwise every element is cast to
        // Permission and added to one new Resource.
        if (c == null) {
            return null;
        }

        Iterator it = null;
        Resource res = null;
        Permission p = null;

        it = c.iterator();
        if (c.size() == 0) {
            res = null;
        } else {
            res = new Resource();
            while (it.hasNext()) {
                p = (Permission) it.next();
                res.addPermision(p);
            }
        }
        return res;
    }

    /**
     * Get a user resource for a service, merged over all groups of the user.
     */
    public Resource getUserResource(String uid, String sid)
            throws AccountDataAccessException {
        //get the groups user belongs to.
        Collection groups = getGroupsByUID(uid);
        // Collects the permissions for sid from every group of the user into one list and merges
        // it once. For example, a user in groups A and B with one permission each for sid gets a
        // single Resource built from both, and null if neither group has one.
        if (null == groups) {
            return null;
        }
        String gid = "";
        Iterator it = groups.iterator();
        Collection whole = new ArrayList();
        while (it.hasNext()) {
            Group g = (Group) it.next();
            gid = g.getID();
            Collection c = getPermissionsByGIDSID(gid, sid);
            Iterator it2 = c.iterator();
            while (it2.hasNext()) {
                whole.add(it2.next());
            }
        }
        return this.mergeResource(whole);
    }

    /**
     * Create a user.
     */
    public boolean createUser(String[] info, boolean crypt) throws
            AccountDataAccessException {
        // The array is positional and must hold at least 18 entries in the order read below, ID
        // first and default service last. A shorter array throws ArrayIndexOutOfBoundsException
        // before anything is stored.
        User u = new User();
        u.setID(info[0]);
        // The crypt flag is passed straight to setPassword, which decides whether the given
        // password is transformed before being stored.
        u.setPassword(info[1], crypt);
        u.setFirstName(info[2]);
        u.setLastName(info[3]);
        u.setAddress1(info[4]);
        u.setAddress2(info[5]);
        u.setCity(info[6]);
        u.setState(info[7]);
        u.setZipCode(info[8]);
        u.setCountry(info[9]);
        u.setTelephoneNumber(info[10]);
        u.setFaxNumber(info[11]);
        u.setCellphoneNumber(info[12]);
        u.setEMail(info[13]);
        u.setTemplateSet(info[14]);
        u.setLanguageSet(info[15]);
        u.setDescription(info[16]);
        u.setDefaultService(info[17]);

        UserDAO dao = daof.getUserDAO();
        return dao.insert(u);
    }

    /**
     * Create a user.
     */
    public boolean createUser(User u) throws AccountDataAccessException {
        UserDAO dao = daof.getUserDAO();
        // Returns false instead of failing when the factory supplies no DAO; otherwise the DAO's
        // insert result is returned.
        return (dao == null) ? false : dao.insert(u);
    }

    /**
     * Update user info.
     */
    public boolean updateUser(User u) throws AccountDataAccessException {
        UserDAO dao = daof.getUserDAO();
        return (dao == null) ? false : dao.update(u);
    }

    /**
     * Create a group.
     */
    public boolean createGroup(String ID, String GroupName, String Description)
            throws AccountDataAccessException {
        // Only null is rejected. Empty strings are accepted and passed to the DAO unchanged.
        if (null == ID || null == GroupName || null == Description || null == dName) {
            return false;
        }

        Group g = new Group();
        g.setID(ID);
        g.setName(GroupName);
        g.setDescription(Description);

        return daof.getGroupDAO().insert(g);
    }

    /**
     * Create a group.
     */
    public boolean createGroup(Group g) throws AccountDataAccessException {
        GroupDAO dao = daof.getGroupDAO();
        return (dao == null) ? false : dao.insert(g);
    }

    /**
     * Update a group.
     */
    public boolean updateGroup(Group g) throws AccountDataAccessException {
        GroupDAO dao = daof.getGroupDAO();
        return (dao == null) ? false : dao.update(g);
    }

    /**
     * Add a user to a group.
     */
    public boolean addUserIntoGroup(String uid, String gid) throws
            AccountDataAccessException {
        // Membership is stored by the group DAO from the two IDs alone. This method does not check
        // that the user or the group exists.
        if (null == uid || null == gid || null == dName) {
            return false;
        }

        GroupDAO gdao = daof.getGroupDAO();
        return gdao.addUserToGroup(uid, gid);
    }

    /**
     * Remove a user from a group.
     */
    public boolean removeUserFromGroup(String uid, String gid) throws
            AccountDataAccessException {
        if (null == uid || null == gid || null == dName) {
            return false;
        }

        GroupDAO gdao = daof.getGroupDAO();
        return gdao.removeUserFromGroup(uid, gid);
    }

    /**
     * Remove a user from DB.
     */
    public boolean removeUser(String uid) throws AccountDataAccessException {
        // Deletes only through the user DAO. Any group membership rows are left to whatever that
        // DAO does on delete.
        if (null == uid || null == dName) {
            return false;
        }
        UserDAO udao = daof.getUserDAO();
        return udao.delete(uid);
    }

    /**
     * Delete a group from DB.
     */
    public boolean removeGroup(String gid) throws AccountDataAccessException {
        if (null == gid || null == dName) {
            return false;
        }
        GroupDAO gdao = daof.getGroupDAO();
        return gdao.delete(gid);
    }

    /**
     * Get all the permission
     */
    public Collection getAllPermissions() throws AccountDataAccessException {
        PermissionDAO pdao = daof.getPermissionDAO();
        return pdao.loadAllPermissions();
    }

    /**
     * Add a permission for a group.
     */
    public boolean addPermission(Permission p) throws
            AccountDataAccessException {
        if (null == p || null == dName) {
            return false;
        }
        // The permission is stored as given, including its ID, so the caller is responsible for
        // choosing that ID.
        PermissionDAO pdao = daof.getPermissionDAO();
        return pdao.insert(p);
    }

    /**
     * Remove a permission from a group.
     */
    public boolean removePermission(String id) throws
            AccountDataAccessException {
        if (null == id || null == dName) {
            return false;
        }
        PermissionDAO pdao = daof.getPermissionDAO();
        return pdao.delete(id);
    }

    /**
     * Remove a permission from a group.
     */
    public boolean removePermissionByArea(String areaID) throws
            AccountDataAccessException {
        if (null == areaID || null == dName) {
            return false;
        }
        PermissionDAO pdao = daof.getPermissionDAO();
        // Deletes by area ID only, regardless of the group or service the permission belongs to.
        return pdao.deleteByArea(areaID);
    }

    /**
     * Modify service group table.
     */
    public boolean modifyServiceGroup(Permission s) throws
            AccountDataAccessException {
        // Updates the permission row through the DAO, which is handed the whole Permission object.
        if (null == s) {
            return false;
        }
        if (null == dName) {
            return false;
        }
        PermissionDAO pdao = daof.getPermissionDAO();
        return pdao.update(s);
    }

    /**
     * Get all groups.
     */
    public Collection getAllGroups() throws AccountDataAccessException {
        return daof.getGroupDAO().loadAllGroups();
    }

    public Collection getAllUsers() throws AccountDataAccessException {
        return daof.getUserDAO().loadAllUsers();
    }

    public java.lang.String[] getAllUserNames() throws AccountDataAccessException {
        // Loads every user of the domain just to collect their IDs, in the order the DAO returns
        // them.
        Iterator it = daof.getUserDAO().loadAllUsers().iterator();
        ArrayList users = new ArrayList();
        while (it.hasNext()) {
            User u = (User) it.next();
            users.add(u.getID());
        }
        return (String[]) users.toArray(new String[0]);
    }

    /**
     * Get user
     */
    public User getUser(String uid) throws AccountDataAccessException {
        if (null == uid || null == dName) {
            return null;
        }
        UserDAO udao = daof.getUserDAO();
        // The User built here is replaced at once by the DAO result, so a null DAO or an unknown
        // ID yields null.
        User u = new User();
        u = (udao == null) ? null : udao.loadByID(uid);
        return u;
    }

    /**
     * Get group
     */
    public Group getGroup(String gid) throws AccountDataAccessException {
        if (null == gid || null == dName) {
            return null;
        }
        GroupDAO gdao = daof.getGroupDAO();
        Group g = new Group();
        g = (gdao == null) ? null : gdao.loadByID(gid);
        return g;
    }

    /**
     * Remove the resource from group.
     */
    public boolean removeResourceFromGroup(String gid, String sid)
            throws AccountDataAccessException {
        if (null == gid || null == sid || null == dName) {
            return false;
        }

        // Deletes every permission the group holds for the service, one ID at a time.
        boolean retVal = false;
        PermissionDAO pdao = daof.getPermissionDAO();
        if (null == pdao) {
            return false;
        }

        Collection c = pdao.loadByGidSid(gid, sid);
        if (null == c) {
            return false;
        }

        Iterator it = c.iterator();
        Permission p = null;
        while (it.hasNext()) {
            p = (Permission) it.next();
            if (null == p) {
                continue;
            }

            String id = p.getId();
            if (null != id) {
                // The result reflects only the last delete attempted. For example, three
                // permissions whose deletes give true, true and false return false, and no
                // matching permissions also give false.
                retVal = pdao.delete(id);
            }
        }
        return retVal;
    }

    /**
     * Remove the resource from group.
     */
    public boolean removeAreasByGIDSIDAREA(String gid, String sid, String areas)
            throws AccountDataAccessException {
        if (null == gid || null == sid || null == dName || null == areas) {
            return false;
        }

        boolean retVal = false;
        PermissionDAO pdao = daof.getPermissionDAO();
        if (null == pdao) {
            return false;
        }

        Collection c = pdao.loadByGidSid(gid, sid);
        if (null == c) {
            return false;
        }

        Iterator it = c.iterator();
        Permission p = null;
        while (it.hasNext()) {
            p = (Permission) it.next();
            if (null == p) {
                continue;
            }

            // Areas are matched as the whole concatenated string, so spelling and order must be
            // identical to the stored value for a permission to be removed.
            String s = p.getAreasConcat();
            if (null != s && s.equals(areas)) {
                retVal = pdao.delete(p.getId());
            }
        }

        return retVal;
    }

    /**
     * Reset group ADMINISTORATORS by domain
     * @throws AccountDataAccessException
     */
    public boolean resetAdminByDomain() throws AccountDataAccessException {
        // An empty domain name makes the reset refuse to run and return false.
        if (null == dName || dName.equals("")) {
            return false;
        }

        try {
            UserDAO udao = daof.getUserDAO();
            GroupDAO gdao = daof.getGroupDAO();
            PermissionDAO pdao = daof.getPermissionDAO();

            User U = new User();
            U.setID("ADMIN");
            U.setFirstName("Admin");
            U.setLastName("Admin");
            U.setPassword(initialPassword("initial.password.admin"), true);
            U.setDescription("user description");

            Group G = new Group();
            G.setID("ADMINISTRATORS");
            G.setName("Administrators");
            G.setDescription("group description");

            // The permission ID is requested from IDGenerator with the PID prefix instead of being
            // a fixed literal like the seed permissions.
            String id = IDGenerator.getUniqueID("PID");
            Permission P = new Permission();
            P.setId(id);
            P.setGroupId("ADMINISTRATORS");
            P.setServiceId("AccountManager");
            P.setAreasConcat("area1");
            P.setOperationsConcat("operation1");

            // The old ADMIN user and ADMINISTRATORS group are deleted before the new ones are
            // inserted, so the inserts do not meet existing rows with the same IDs.
            udao.delete("ADMIN");
            gdao.delete("ADMINISTRATORS");
            udao.insert(U);
            gdao.insert(G);
            pdao.insert(P);

            gdao.addUserToGroup(U.getID(), G.getID());
            // Returns true once every call completes, without checking the boolean results of the
            // inserts or of the membership call.
            return true;
        } catch (Exception e) {
            ExceptionBroadcast.print(e);
            throw new AccountDataAccessException("Fail to reset administrator data.");
        }
    }

    /**
     * Update operation by GIDSIDAREA
     */
    public boolean updateOperationByGIDSIDAREA(String gid, String sid, String areas, String operation)
            throws AccountDataAccessException {
        if (null == gid || null == sid || null == areas || null == operation || null == dName) {
            return false;
        }

        boolean retVal = false;
        PermissionDAO pdao = daof.getPermissionDAO();
        if (null == pdao) {
            return false;
        }

        Collection c = pdao.loadByGidSid(gid, sid);
        if (null == c) {
            return false;
        }

        Iterator it = c.iterator();
        Permission p = null;
        while (it.hasNext()) {
            p = (Permission) it.next();
            if (null == p) {
                continue;
            }

            // Only permissions whose concatenated areas equal areas exactly get the new operations
            // string, and the result is that of the last update made, false if none matched.
            String s = p.getAreasConcat();
            if (null != s && s.equals(areas)) {
                p.setOperationsConcat(operation);
                retVal = pdao.update(p);
            }
        }
        return retVal;
    }

    /**
     * Returns an empty array, so this service reports no areas of its own.
     */
    public Area[] allAreas() {
        return new Area[0];
    }

    /**
     * Always false, consistent with allAreas reporting no areas.
     */
    public boolean containArea(String area) {
        return false;
    }

    /**
     * Manual run against domain testdomain that builds an ADMIN user and group, creates the
     * permission table, inserts both and links them, printing each result.
     */
    public static void main(String[] args) {

        /**
         * Create admin accounst and admin group.
         */
        UserManager um = ApplicationContainer.getContainer().getUserManager("testdomain");
        try {
            // create admin user.
            User user = new User();
            user.setID("ADMIN");
            user.setFirstName("admin");
            user.setLastName("admin");
            user.setPassword(initialPassword("initial.password.admin"), true);
            user.setDescription("Admin");

            // create admin group.
            Group group = new Group();
            group.setID("ADMIN");
            group.setName("ADMIN");;
            group.setDescription("ADMIN");

            System.out.println("are you here?");

            // Reaches the private daof field of another instance directly, which Java allows here
            // because main is declared inside UserManager.
            PermissionDAO permissionDAO = um.daof.getPermissionDAO();
            System.out.println("Create a permission table? " +
                    permissionDAO.createPermissionTable());

            System.out.println(um.createUser(user));
            System.out.println(um.createGroup(group));
            um.addUserIntoGroup("ADMIN", "ADMIN");

            Permission per = new Permission();
            per.setId("pid001");
            per.setGroupId("ADMIN");
            per.setServiceId("org.cysadex.services.managers.keys.UserManager");
        } catch (AccountDataAccessException ex) {
            // The message is fetched but not printed or used, so a failure here ends the run
            // without output.
            ex.getMessage();
        }

    }
}
