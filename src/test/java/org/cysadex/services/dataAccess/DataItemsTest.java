/*
 * Checks Data values and their processors, displayers and containers without a database, and ends
 * with one TypeIDAOImpl test that does use the database. The helpers build Data items whose
 * displayer and processor are short class names completed with this package. They also set two
 * owners' values to get a summary, and render a displayer's control into a string writer. template
 * supplies the two data groups that a container sorts its items into. Only the DAO test calls
 * TestSupport.start, because it alone touches the database.
 */
package org.cysadex.services.dataAccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.util.HashMap;

import org.cysadex.TestSupport;
import org.cysadex.TestSupport.StringJspWriter;
import org.cysadex.services.dataAccess.genericDAO.Storable;
import org.cysadex.services.dataAccess.genericDAO.StorableDataContainer;
import org.cysadex.services.dbService.RDBMS;
import org.cysadex.services.dbService.RDBMSFactory;
import org.junit.Test;

public class DataItemsTest {
    /**
     * Every item is multi-instance, keeps one value per owner, and gets a display name of its name
     * plus title. A null displayer or processor name stays null.
     */
    private static Data data(String name, int order, String displayer, String processor) {
        Data d = new Data();
        d.setName(name);
        d.setDisplayName(name + " title");
        d.setDisplayOrder(order);
        d.setDisplayerName(null == displayer ? null : "org.cysadex.services.dataAccess." + displayer);
        d.setProcessorName(null == processor ? null : "org.cysadex.services.dataAccess." + processor);
        d.setIsMultiInstance(true);
        return d;
    }

    /**
     * Sets owners a and b, then returns the chosen processor's summary of the two values.
     */
    private static String summary(String processor, String v1, String v2) {
        Data d = data("d", 1, null, processor);
        d.setValue("a", v1);
        d.setValue("b", v2);
        return d.getSummary(false);
    }

    private static String show(Data d, String owner) throws Exception {
        StringJspWriter out = new StringJspWriter();
        // Renders the control that the item's displayer builds for one owner, passing false as the
        // last argument.
        d.getDisplayer().getDisplay(d, owner, false).render(out);
        return out.toString();
    }

    /**
     * Returns a fresh map on each call, so every container gets its own groups. g1 holds size with
     * order 2 and colour with order 1; g2 holds a two-column rooms table.
     */
    static HashMap template() {
        HashMap groups = new HashMap();
        DataGroup g1 = new DataGroup("g1");
        g1.addData(data("size", 2, null, null));
        g1.addData(data("colour", 1, "RadioDataDisplayer", null));
        DataGroup g2 = new DataGroup("g2");
        g2.addData(data("rooms", 1, "TableDataDisplayer", null));
        g2.getData("rooms").setSubdatas(new String[] { "name", "area" });
        groups.put("g1", g1);
        groups.put("g2", g2);
        return groups;
    }

    @Test
    public void dataKeepsValuesPerOwnerThroughItsString() {
        Data d = data("d", 1, null, null);
        d.setValue("a", "1");
        d.setValue("b", "");
        Data copy = data("d", 1, null, null);
        // The string form must carry every owner, including b with its empty value.
        copy.fromString(d.toString());
        assertEquals("1", copy.getValue("a"));
        assertEquals("", copy.getValue("b"));
        assertEquals(2, copy.getAllOwnerNames().size());
        // An owner that was never set reads as an empty string, not null.
        assertEquals("", copy.getValue("nobody"));

        Data single = data("s", 1, null, null);
        single.setIsMultiInstance(false);
        single.setValue("a", "1");
        single.setValue("b", "2");
        // A single-instance item keeps one value for all owners, the last one set.
        assertEquals("2", single.getValue("a"));
        assertEquals(1, single.getAllOwnerNames().size());
    }

    @Test
    public void processorsSummariseTheValues() {
        // Counting adds every number split at a comma or a slash: 1+2+3+4 = 10.
        assertEquals("10", summary("CountingIntDataProcessor", "1,2", "3/4"));
        // One non-number turns the whole summary into data error.
        assertEquals("data error", summary("CountingIntDataProcessor", "1", "x"));
        // Owner order is not fixed, so either join order passes.
        assertTrue(summary("DefaultDataProcessor", "x", "y").matches("x,y|y,x"));
        // Blank values are skipped, so y is picked.
        assertEquals("y", summary("PickFirstDataProcessor", " ", "y"));
        // Rows are split at ! and each is followed by a slash; the empty value adds no row.
        assertEquals("r1/r2/", summary("TableDataProcessor", "r1!r2", ""));
        assertEquals("3,", summary("TableDataSOBProcessor", "1,2,3!4,5,6", ""));
        // NOP ignores the values and returns a fixed text.
        assertEquals("click for detail", summary("NOPDataProcessor", "1", "2"));
        // An unknown processor class still yields the joined values, with the empty value of a
        // left out.
        assertEquals("1,2", summary("NoSuchProcessor", "", "1,2"));
    }

    @Test
    public void displayersShowAFormElementAndRebuildTheValue() throws Exception {
        Data text = data("t", 1, null, null);
        text.setValue("a", "v\"1");
        // With no displayer given, the item shows a text field named datas_ plus the item name, 60
        // wide, and the quote comes out as &quot;.
        assertTrue(show(text, "a").contains("name=\"datas_t\" value=\"v&quot;1\" size=\"60\""));
        Data narrow = data("n", 1, "NarrowStringDataDisplayer", null);
        narrow.setUnit("kg");
        narrow.setValue("a", "5");
        // The narrow variant is 25 wide and prints the unit after a non-breaking space, as
        // TextField does.
        assertTrue(show(narrow, "a").contains("size=\"25\" maxLength=\"255\">&nbsp;kg"));

        Data area = data("x", 1, "TextAreaDisplayer", null);
        area.setValue("a", "long");
        // The text area is 10 rows by 60 columns, with the value as its content.
        assertTrue(show(area, "a").contains("rows=\"10\" cols=\"60\">long</textarea>"));

        Data radio = data("r", 1, "RadioDataDisplayer", null);
        radio.setPossibleValue(new String[] { "red", "other:i" });
        // The value other:i,blue selects the other:i option and puts blue in the text field beside
        // it.
        radio.setValue("a", "other:i,blue");
        String html = show(radio, "a");
        // That option's label is shown as other.
        assertTrue(html.contains("value=\"other:i\" checked>other"));
        assertTrue(html.contains("type=\"text\" id=\"datas_r\" name=\"datas_r\" value=\"blue\""));
        // rebuildData joins the chosen option and the typed text back together with a comma.
        assertEquals("other:i,green", radio.getDisplayer().rebuildData(radio, new String[] { "other:i", "green" }));

        Data drop = data("c", 1, "DropdownDisplayer", null);
        drop.setPossibleValue(new String[] { "x", "y" });
        // With no value set, the first option is selected.
        assertTrue(show(drop, "a").contains("<option value=\"x\" selected>"));
        Data sel = data("s", 1, "SelectableDataDisplayer", null);
        sel.setPossibleValue(new String[] { "x", "y" });
        sel.setValue("a", "y");
        assertTrue(show(sel, "a").contains("<option value=\"y\" selected>"));

        Data date = data("when", 1, "DateTimeDisplayer", null);
        date.setValue("a", "126/3/4");
        // A stored value renders with its full four-digit year.
        assertTrue(show(date, "a").contains("2026"));
        // An owner without a value still shows the item's display name.
        assertTrue(show(date, "unset").contains("when title"));

        Data table = data("rooms", 1, "TableDataDisplayer", null);
        table.setSubdatas(new String[] { "name", "area" });
        // Six cells with two subdatas make three rows. The all-empty middle row is dropped, and
        // the remaining rows are joined with !.
        assertEquals("hall,20!kitchen,9", table.getDisplayer().rebuildData(table,
                new String[] { "hall", "20", "", "", "kitchen", "9" }));
        Data bare = data("bare", 1, "TableDataDisplayer", null);
        // Without subdatas, rebuildData gives an empty string.
        assertEquals("", bare.getDisplayer().rebuildData(bare, "hall"));
    }

    @Test
    public void containersGroupTheirDatas() throws Exception {
        // An anonymous subclass is enough here, because the container only needs the template.
        DataContainer c = new DataContainer() {
            protected HashMap getDataGroupTemplate() {
                return template();
            }
        };
        Data size = data("size", 1, null, null);
        size.setValue("a", "XL");
        // rebuildDatas takes the values of the given item into the template item of the same name.
        c.rebuildDatas(new Data[] { size });
        assertEquals("XL", c.getDataValue("a", "size"));
        HashMap form = new HashMap();
        form.put("colour", "blue");
        form.put("rooms", new String[] { "hall", "20" });
        // A form map may hold a plain string or an array; the rooms array is stored joined by a
        // comma.
        c.setDatasMap("b", form);
        assertEquals("hall,20", c.getDataValue("b", "rooms"));
        assertEquals("blue", c.getDatasMap("b").get("colour"));
        // Owners a and b both count, even though they appear in different items.
        assertEquals(2, c.getAllOwnerNames().size());
        Data[] all = c.getDatas();
        // Items come out group by group, and within g1 by display order: colour 1, size 2, then
        // rooms.
        assertEquals("colour", all[0].getName());
        assertEquals("size", all[1].getName());
        assertEquals("rooms", all[2].getName());
        try {
            // An unknown name throws rather than returning null.
            c.getData("missing");
            throw new AssertionError("a missing data was found");
        } catch (DataUnavailableException e) {
        }

        // The storable container must behave the same way. Its two storage methods return null
        // because only data handling is checked here.
        StorableDataContainer s = new StorableDataContainer() {
            protected HashMap getDataGroupTemplate() {
                return template();
            }

            public String prepareSQLCreateTable() {
                return null;
            }

            public Storable create() {
                return null;
            }
        };
        s.rebuildDatas(new Data[] { size });
        s.setDatasMap("b", form);
        assertEquals("XL", s.getDataValue("a", "size"));
        assertEquals("blue", s.getDatasMap("b").get("colour"));
        // All three template items exist, even though values were set for only two.
        assertEquals(3, s.getDatas().length);
        // the containers hold copies of the values
        size.setValue("a", "S");
        assertEquals("XL", c.getDataValue("a", "size"));
        assertEquals("XL", s.getDataValue("a", "size"));
    }

    @Test
    public void typeIDAODeletesRows() throws Exception {
        // Only this test needs the database, so it starts the shared environment itself.
        TestSupport.start();
        RDBMS db = RDBMSFactory.getInstance().getSystemRDBMS();
        TypeIDAOImpl dao = new TypeIDAOImpl("typei_test", db);
        // Drops any table left from an earlier run before the table is created again.
        dao.dropTable();
        db.executeUpdate("CREATE TABLE typei_test (id varchar(20))");
        // it's checks that an id containing a quote can still be deleted.
        String[] ids = { "P1:a", "P1:b", "P2:a", "it's" };
        for (int i = 0; i < ids.length; i++) {
            db.executeUpdate("insert into typei_test values (?)", new String[] { ids[i] });
        }
        dao.delete("it's");
        assertEquals(3, count(db));
        // Removes P1:a and P1:b, leaving only P2:a.
        dao.deleteByProject("P1");
        assertEquals(1, count(db));
        dao.deleteAll();
        assertEquals(0, count(db));
    }

    /**
     * Opens its own connection and closes it after reading the single count.
     */
    private static int count(RDBMS db) throws Exception {
        java.sql.Connection c = db.getDBConnection();
        ResultSet rs = c.createStatement().executeQuery("select count(*) from typei_test");
        rs.next();
        int n = rs.getInt(1);
        c.close();
        return n;
    }
}
