/*
 * Checks GenericDAO against the system database: table creation, insert, keyed load and update,
 * plus the failure on a duplicate key. It does this for both a TestStorableObject and a Domain.
 * TestSupport.start runs once for the class so RDBMSFactory can hand out the system database. Both
 * tests build their DAO on that same database, so the tables they create stay there for later
 * tests.
 */
package org.cysadex.services.dataAccess.genericDAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Date;
import java.sql.Time;
import java.util.HashMap;

import org.cysadex.TestSupport;
import org.cysadex.services.dbService.RDBMSFactory;
import org.cysadex.services.domainMgr.Domain;
import org.junit.BeforeClass;
import org.junit.Test;

public class GenericDAOTest {
    @BeforeClass
    public static void start() throws Exception {
        TestSupport.start();
    }

    @Test
    public void mainCreatesItsTableAndInsertsOnce() throws Exception {
        // TestStorableObject.main is expected to create the GenericDAOTest table and insert one
        // row with id test_id. Loading with a null condition must then return just that row.
        TestStorableObject.main(new String[0]);
        TestStorableObject t = new TestStorableObject();
        t.setTablename("GenericDAOTest");
        StorableList rows = new GenericDAO(RDBMSFactory.getInstance().getSystemRDBMS()).load(t, null);
        assertEquals(1, rows.size());
        assertEquals("test_id", ((TestStorableObject) rows.get(0)).getId());
    }

    @Test
    public void storablesAreInsertedLoadedAndUpdatedByTheirFields() throws Exception {
        GenericDAO dao = new GenericDAO(RDBMSFactory.getInstance().getSystemRDBMS());
        TestStorableObject t = new TestStorableObject();
        t.setTablename("generic_dates");
        dao.createTable(t);
        t.setId("d1");
        t.setDate(Date.valueOf("2026-01-02"));
        t.setTime(Time.valueOf("10:11:12"));
        dao.insert(t);
        // A second insert of the same id must throw. The empty catch is the passing path, and fail
        // runs only when no exception comes.
        try {
            dao.insert(t);
            fail("a duplicate key was inserted");
        } catch (Exception e) {
        }
        // The Date and Time fields are expected to come back from the table unchanged.
        TestStorableObject loaded = (TestStorableObject) dao.load(t, "id='d1'").get(0);
        assertEquals(Date.valueOf("2026-01-02"), loaded.getDate());
        assertEquals(Time.valueOf("10:11:12"), loaded.getTime());

        Domain d = new Domain();
        d.setTablename("generic_domains");
        dao.createTable(d);
        // importData takes request-style parameters, with each value held in a String array.
        HashMap form = new HashMap();
        form.put("id", new String[] { "D1" });
        form.put("name", new String[] { "One" });
        d.importData(form);
        dao.insert(d);
        d.set("description", "first");
        dao.update(d);
        // The loaded Domain must report the table it was loaded from.
        Domain back = (Domain) dao.load(d, null).get(0);
        assertEquals("One", back.get("name"));
        assertEquals("first", back.get("description"));
        assertEquals("generic_domains", back.getTablename());
    }
}
