/*
 * Checks the account and permission services against the test database. It covers password
 * hashing, the default accounts' passwords, permission matching, DAO behaviour on empty ids and
 * failed queries, duplicate handling, parameterised SQL, and the sign-on section locks. start runs
 * once before the class and brings up the container. Several tests then take a user manager for a
 * domain name of their own through getUserManager.
 */
package org.cysadex.services.accountmgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.cysadex.TestSupport;
import org.cysadex.services.accountmgr.SimpleDAOs.SimplePermissionDAOImpl;
import org.cysadex.services.dbService.RDBMS;
import org.cysadex.services.dbService.RDBMSFactory;
import org.cysadex.services.domainMgr.DomainManager;
import org.cysadex.services.servicemgr.ServiceWrapperImpl;
import org.cysadex.services.servicemgr.ServiceWrapperProxy;
import org.cysadex.web.controller.ApplicationContainer;
import org.junit.BeforeClass;
import org.junit.Test;

public class AccountRulesTest {
    @BeforeClass
    public static void start() throws Exception {
        TestSupport.start();
    }

    /**
     * Builds a permission from comma-separated areas and operations.
     */
    private static Permission permission(String areas, String operations) {
        Permission p = new Permission();
        p.setAreasConcat(areas);
        p.setOperationsConcat(operations);
        return p;
    }

    @Test
    public void aPasswordIsStoredHashedAndChecked() {
        User u = new User();
        // true stores a new hash of the plain password. The later calls with false keep the given
        // string exactly as stored.
        u.setPassword("secret", true);
        // The stored form must begin with the expected prefix and must differ from the
        // Encrypt.encrypt digest of the same password.
        assertTrue(u.getPassword().startsWith("pbkdf2$65536$"));
        assertFalse(u.getPassword().equals(Encrypt.encrypt("secret")));
        assertTrue(u.checkPassword("secret"));
        // Checking is case-sensitive.
        assertFalse(u.checkPassword("Secret"));
        User loaded = new User();
        // A second user given the stored hash verbatim still accepts the original password.
        loaded.setPassword(u.getPassword(), false);
        assertTrue(loaded.checkPassword("secret"));
        // a hash stored before: unsalted MD5
        loaded.setPassword("5eb65d433a752f20d1da4eb86c784c8a", false);
        assertTrue(loaded.checkPassword("secret"));
        assertFalse(loaded.checkPassword("Secret"));
    }

    @Test
    public void theDefaultAccountsTakeTheirPasswordsFromTheSettings() throws Exception {
        // Resetting and then creating the default accounts must give them the passwords from the
        // test settings: admin-pw for ADMIN and super-pw for SUPER.
        UserManager um = ApplicationContainer.getContainer().getUserManager("RESETDOM");
        um.initDomain();
        assertTrue(um.resetAdminByDomain());
        assertTrue(um.getUser("ADMIN").checkPassword("admin-pw"));
        um.createAccountManager();
        assertTrue(um.getUser("SUPER").checkPassword("super-pw"));
    }

    @Test
    public void usersArePermittedAnOperationByItsWholeName() throws Exception {
        UserManager um = ApplicationContainer.getContainer().getUserManager("PERMDOM");
        um.initDomain();
        // The operations list holds readall, not read. It ends in a comma that must add no empty
        // operation.
        Permission p = permission("reports", "readall,write,");
        p.setId("PREADALL");
        p.setGroupId("ACCOUNTMANAGER");
        p.setServiceId("Reports");
        assertTrue(um.addPermission(p));
        // read is only a prefix of readall, so no user matches, and the result is null rather than
        // an empty list.
        assertEquals(null, um.getUsersByPermission("Reports", "reports", "read"));
        // ADMIN is expected to be in the ACCOUNTMANAGER group after initDomain, so the exact
        // operation write finds it.
        assertTrue(um.getUsersByPermission("Reports", "reports", "write").contains(um.getUser("ADMIN")));
    }

    @Test
    public void permissionLookupsWithoutAnIdReleaseTheirConnections() throws Exception {
        // A permission DAO on the system database. Each lookup below gets a null or empty id.
        PermissionDAO pdao = new SimplePermissionDAOImpl("SCRM", RDBMSFactory.getInstance().getSystemRDBMS());
        // ConnectCount is a shared counter. An unchanged value after all seven calls shows that
        // each call released any connection it took.
        int before = org.cysadex.services.dbService.DBConnectionCount.ConnectCount;
        assertEquals(null, pdao.loadByID(null));
        assertFalse(pdao.delete(""));
        assertFalse(pdao.deleteByArea(""));
        assertEquals(null, pdao.loadByGidSid("", ""));
        assertEquals(null, pdao.loadByGid(""));
        assertEquals(null, pdao.loadGIDByService("", "a", "o"));
        assertEquals(null, pdao.loadByComponentServiceID(""));
        assertEquals(before, org.cysadex.services.dbService.DBConnectionCount.ConnectCount);
    }

    /**
     * NOTABLES is never initialised, so its query is expected to fail and to surface as
     * AccountDataAccessException instead of an empty list.
     */
    @Test(expected = AccountDataAccessException.class)
    public void aFailedQueryIsThrownNotAnEmptyList() throws Exception {
        ApplicationContainer.getContainer().getUserManager("NOTABLES").getAllUsers();
    }

    @Test
    public void theServiceProxyMakesItsWrappedServicesInstances() {
        // The wrapper only names the class; the proxy must create an instance of it when asked.
        ServiceWrapperImpl real = new ServiceWrapperImpl();
        real.setClassName("org.cysadex.services.domainMgr.DomainManager");
        assertTrue(new ServiceWrapperProxy(real).getServiceInstance("SCRM", null) instanceof DomainManager);
    }

    @Test
    public void aResourceMergesAreasAndOperations() {
        Resource r = new Resource();
        // Empty and null permissions must add nothing.
        r.addPermision(permission("", ""));
        r.addPermision(permission(null, null));
        r.addPermision(permission("news", "add,edit,"));
        r.addPermision(permission("news", "edit,delete,"));
        r.addPermision(permission("music", "play"));
        // Areas come back once each in first-seen order, so the repeated news area counts once.
        assertArrayEquals(new String[] { "news", "music" }, r.getAllAreas());
        // The two news permissions merge without duplicates: add and edit come from the first, and
        // only delete is new from the second.
        assertArrayEquals(new String[] { "add", "edit", "delete" }, r.getOperationsInArea("news"));
        // An unknown area gives an empty array, not null.
        assertEquals(0, r.getOperationsInArea("sport").length);
    }

    @Test
    public void theDAOsRefuseDuplicatesAndDeleteMemberships() throws Exception {
        UserManager um = ApplicationContainer.getContainer().getUserManager("SCRM");
        User u = new User();
        u.setID("DUP");
        u.setPassword("x", true);
        assertTrue(um.createUser(u));
        // Creating the same id a second time is refused.
        assertFalse(um.createUser(u));
        assertEquals(null, um.getUser("NOSUCHUSER"));
        assertEquals(null, um.getGroup("NOSUCHGROUP"));
        assertTrue(um.addUserIntoGroup("DUP", "SUPER"));
        assertTrue(um.getUsersByGID("SUPER").contains(u));
        // Removing the user must also drop its SUPER membership, while the other members of SUPER
        // remain.
        assertTrue(um.removeUser("DUP"));
        assertFalse(um.getUsersByGID("SUPER").contains(u));
        assertTrue(um.getUsersByGID("SUPER").size() > 0);
    }

    @Test
    public void theRDBMSRunsStatementsWithParameters() throws Exception {
        RDBMS db = RDBMSFactory.getInstance().getSystemRDBMS();
        db.executeUpdate("CREATE TABLE rdbms_test (k varchar(10), v varchar(10))");
        // The apostrophe in it's goes in as a bound parameter, so the SQL needs no quoting.
        db.executeUpdate("insert into rdbms_test values (?, ?)", new String[] { "a", "it's" });
        // executeUpdate returns the affected row count: one row for k = a, and none for z.
        assertEquals(1, db.executeUpdate("update rdbms_test set v = ? where k = ?", new String[] { "b", "a" }));
        assertEquals(0, db.executeUpdate("delete from rdbms_test where k = ?", new String[] { "z" }));
        // The count is read just before the invalid statement, so the catch can check that the
        // failing call gave back its connection.
        int before = org.cysadex.services.dbService.DBConnectionCount.ConnectCount;
        try {
            db.executeUpdate("not sql");
        } catch (Exception e) {
            assertEquals(before, org.cysadex.services.dbService.DBConnectionCount.ConnectCount);
            return;
        }
        // Reached only when the invalid statement did not throw.
        throw new AssertionError("bad SQL ran");
    }

    @Test
    public void signOnLoginOccupyAndRelease() {
        // clearAll makes the shared SIGNON manager start empty.
        SignOnManager som = SignOnManager.getInstance("SIGNON");
        som.clearAll();
        som.login("U1", "session1");
        // Two sessions of one user count as two logins.
        som.login("U1", "session2");
        assertEquals(2, som.getLoginCount("U1"));
        assertTrue(som.occupy(new String[] { "s1", "s2" }, "U1", "session1"));
        // Occupation is all or nothing. s2 is held by U1, so s3 is not taken either, as the next
        // line checks.
        assertFalse(som.occupy(new String[] { "s3", "s2" }, "U2", "session3"));
        assertEquals(null, som.checkOccupy("s3"));
        assertTrue(som.occupy(new String[] { "s9" }, "U2", "session3"));
        // Likewise, s8 stays free because s2 still belongs to U1.
        assertFalse(som.occupy(new String[] { "s8", "s2" }, "U2", "session3"));
        assertEquals("U2", som.checkOccupy("s9"));
        assertEquals(null, som.checkOccupy("s8"));
        assertEquals("U1", som.checkOccupy("s2"));
        // release names the session and one section; U1 keeps s2 afterwards.
        assertTrue(som.release("session1", "s1"));
        assertEquals(Arrays.asList(new String[] { "s2" }), som.getOccupiedSections("U1"));
        // Logging out session1 ends one of U1's two logins and frees s2, which session1 had
        // occupied, even though session2 is still logged in.
        som.logout("session1");
        assertEquals(1, som.getLoginCount("U1"));
        assertEquals(null, som.checkOccupy("s2"));
    }
}
