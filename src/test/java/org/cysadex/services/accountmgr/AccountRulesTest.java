package org.cysadex.services.accountmgr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.cysadex.TestSupport;
import org.cysadex.services.dbService.RDBMS;
import org.cysadex.services.dbService.RDBMSFactory;
import org.cysadex.web.controller.ApplicationContainer;
import org.junit.BeforeClass;
import org.junit.Test;

public class AccountRulesTest {
    @BeforeClass
    public static void start() throws Exception {
        TestSupport.start();
    }

    private static Permission permission(String areas, String operations) {
        Permission p = new Permission();
        p.setAreasConcat(areas);
        p.setOperationsConcat(operations);
        return p;
    }

    @Test
    public void aPasswordIsStoredHashedAndChecked() {
        User u = new User();
        u.setPassword("secret", true);
        assertEquals(Encrypt.encrypt("secret"), u.getPassword());
        assertTrue(u.checkPassword("secret"));
        assertFalse(u.checkPassword("Secret"));
        User loaded = new User();
        loaded.setPassword(u.getPassword(), false);
        assertTrue(loaded.checkPassword("secret"));
    }

    @Test
    public void aResourceMergesAreasAndOperations() {
        Resource r = new Resource();
        r.addPermision(permission("", ""));
        r.addPermision(permission(null, null));
        r.addPermision(permission("news", "add,edit,"));
        r.addPermision(permission("news", "edit,delete,"));
        r.addPermision(permission("music", "play"));
        assertArrayEquals(new String[] { "news", "music" }, r.getAllAreas());
        assertArrayEquals(new String[] { "add", "edit", "delete" }, r.getOperationsInArea("news"));
        assertEquals(0, r.getOperationsInArea("sport").length);
    }

    @Test
    public void theDAOsRefuseDuplicatesAndDeleteMemberships() throws Exception {
        UserManager um = ApplicationContainer.getContainer().getUserManager("SCRM");
        User u = new User();
        u.setID("DUP");
        u.setPassword("x", true);
        assertTrue(um.createUser(u));
        assertFalse(um.createUser(u));
        assertEquals(null, um.getUser("NOSUCHUSER"));
        assertEquals(null, um.getGroup("NOSUCHGROUP"));
        assertTrue(um.addUserIntoGroup("DUP", "SUPER"));
        assertTrue(um.getUsersByGID("SUPER").contains(u));
        assertTrue(um.removeUser("DUP"));
        assertFalse(um.getUsersByGID("SUPER").contains(u));
        assertTrue(um.getUsersByGID("SUPER").size() > 0);
    }

    @Test
    public void theRDBMSRunsStatementsWithParameters() throws Exception {
        RDBMS db = RDBMSFactory.getInstance().getSystemRDBMS();
        db.executeUpdate("CREATE TABLE rdbms_test (k varchar(10), v varchar(10))");
        db.executeUpdate("insert into rdbms_test values (?, ?)", new String[] { "a", "it's" });
        assertEquals(1, db.executeUpdate("update rdbms_test set v = ? where k = ?", new String[] { "b", "a" }));
        assertEquals(0, db.executeUpdate("delete from rdbms_test where k = ?", new String[] { "z" }));
        int before = org.cysadex.services.dbService.DBConnectionCount.ConnectCount;
        try {
            db.executeUpdate("not sql");
        } catch (Exception e) {
            assertEquals(before, org.cysadex.services.dbService.DBConnectionCount.ConnectCount);
            return;
        }
        throw new AssertionError("bad SQL ran");
    }

    @Test
    public void signOnLoginOccupyAndRelease() {
        SignOnManager som = SignOnManager.getInstance("SIGNON");
        som.clearAll();
        som.login("U1", "session1");
        som.login("U1", "session2");
        assertEquals(2, som.getLoginCount("U1"));
        assertTrue(som.occupy(new String[] { "s1", "s2" }, "U1", "session1"));
        assertFalse(som.occupy(new String[] { "s3", "s2" }, "U2", "session3"));
        assertEquals(null, som.checkOccupy("s3"));
        assertEquals("U1", som.checkOccupy("s2"));
        assertTrue(som.release("session1", "s1"));
        assertEquals(Arrays.asList(new String[] { "s2" }), som.getOccupiedSections("U1"));
        som.logout("session1");
        assertEquals(1, som.getLoginCount("U1"));
        assertEquals(null, som.checkOccupy("s2"));
    }
}
