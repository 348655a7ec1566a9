/*
 * Maps a subclass's fields to table columns by reflection and builds SQL for that table. A field
 * named key_X is the primary-key column X and a field named col_Y is the column Y; the column name
 * is the field name with its four-character prefix removed. Insert, update and exportData all use
 * the same order, process columns first and the key last, so the placeholders and the bound values
 * line up. getLoadDirector runs the load query and makes one new object per row through create(),
 * filled by importData(ResultSet).
 */
package org.cysadex.services.dataAccess.genericDAO;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import org.cysadex.services.dbService.DataAccessException;

/**
 * A Storable whose columns are its fields: a field key_X is the primary-key
 * column X, a field col_Y is the column Y.
 */
public abstract class GenericStorableObject implements Storable {
    /**
     * Set by subclass constructors (Domain uses system_domain); the load director copies it onto
     * each loaded object.
     */
    private String tablename = null;
    /**
     * Null means getProcessColumns derives the list from the fields.
     */
    private String[] processColumns = null;

    public abstract String getId();

    public abstract void setId(String id);

    public abstract String prepareSQLCreateTable();

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tn) {
        this.tablename = tn;
    }

    /**
     * The column fields, from the class up to this one.
     */
    private ArrayList columnFields() {
        ArrayList fields = new ArrayList();
        // The walk stops before GenericStorableObject, so tablename and processColumns never count
        // as columns; the subclass's own fields come before those of its superclasses.
        for (Class c = getClass(); c != GenericStorableObject.class; c = c.getSuperclass()) {
            Field[] fs = c.getDeclaredFields();
            for (int i = 0; i < fs.length; i++) {
                if (fs[i].getName().startsWith("key_") || fs[i].getName().startsWith("col_")) {
                    // Lets get, set and importData reach protected or private fields.
                    fs[i].setAccessible(true);
                    fields.add(fs[i]);
                }
            }
        }
        return fields;
    }

    private Field field(String column) {
        ArrayList fields = columnFields();
        for (int i = 0; i < fields.size(); i++) {
            Field f = (Field) fields.get(i);
            // Both prefixes are four characters, so col_name and key_name both answer to "name".
            if (f.getName().substring(4).equals(column)) return f;
        }
        // An unknown column is unchecked, and set, get and importData pass it on.
        throw new IllegalArgumentException("No column " + column);
    }

    public String getPrimaryKey() {
        ArrayList fields = columnFields();
        for (int i = 0; i < fields.size(); i++) {
            Field f = (Field) fields.get(i);
            // Returns the first key_ field that columnFields yields; with no key field the result
            // is null.
            if (f.getName().startsWith("key_")) return f.getName().substring(4);
        }
        return null;
    }

    public String[] getAllColumns() {
        ArrayList fields = columnFields();
        String[] columns = new String[fields.size()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = ((Field) fields.get(i)).getName().substring(4);
        }
        return columns;
    }

    public void overrideProcessColumns(String[] sl) {
        processColumns = sl;
    }

    /**
     * The columns written besides the key: all of them unless overridden.
     */
    public String[] getProcessColumns() {
        // An override is returned as given and is not checked against the fields.
        if (null != processColumns) return processColumns;
        String[] all = getAllColumns();
        ArrayList list = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            // For Domain, whose key is id, the result holds name and description.
            if (!all[i].equals(getPrimaryKey())) list.add(all[i]);
        }
        return (String[]) list.toArray(new String[0]);
    }

    /**
     * The suffix follows every column: {"a","b"} with "=?" gives "a=?, b=?".
     */
    private String join(String[] columns, String suffix) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < columns.length; i++) {
            sb.append(i == 0 ? "" : ", ").append(columns[i]).append(suffix);
        }
        return sb.toString();
    }

    private String where(String condition) {
        // A null or empty condition adds nothing, so the statement covers the whole table;
        // prepareSQLDelete(null) yields "delete from T".
        return (null == condition || "".equals(condition)) ? "" : " where " + condition;
    }

    public String prepareSQLDropTable() {
        return "DROP TABLE " + getTablename();
    }

    public String prepareSQLLoad(String condition) {
        return "select " + join(getAllColumns(), "") + " from " + getTablename() + where(condition);
    }

    public DBExcutionDirector getLoadDirector() {
        GenericDBExcutionDirector director = new GenericDBExcutionDirector() {
            public String getSQLCommand() {
                // The SQL is built when the director runs, from the template and the director's
                // conditions.
                return getTemplate().prepareSQLLoad(conditions);
            }

            public void execue(PreparedStatement ps) throws DataAccessException {
                try {
                    ResultSet rs = ps.executeQuery();
                    while (rs.next()) {
                        Storable s = getTemplate().create();
                        // create() gives a default table name, so the template's name is copied to
                        // keep a changed table name on loaded rows.
                        s.setTablename(getTemplate().getTablename());
                        s.importData(rs);
                        list.add(s);
                    }
                    rs.close();
                } catch (Exception e) {
                    // Any failure, including one in importData, keeps only its message.
                    throw new DataAccessException(e.getMessage());
                }
            }
        };
        director.setTemplate(this);
        return director;
    }

    public String prepareSQLInsert() {
        String[] columns = getProcessColumns();
        StringBuffer marks = new StringBuffer("?");
        // One leading mark for the key plus one per process column; for Domain that is three
        // marks.
        for (int i = 0; i < columns.length; i++) marks.append(", ?");
        // The key goes last to match exportData; with no process columns no comma is written.
        // Domain gives "insert into system_domain (name, description, id) values (?, ?, ?)".
        return "insert into " + getTablename() + " (" + join(columns, "") + (columns.length > 0 ? ", " : "") + getPrimaryKey()
                + ") values (" + marks + ")";
    }

    public String prepareSQLUpdate() {
        return prepareSQLUpdate(null);
    }

    public String prepareSQLUpdate(String condition) {
        String sql = "update " + getTablename() + " set " + join(getProcessColumns(), "=?")
                + " where " + getPrimaryKey() + "=?";
        // The extra condition narrows the key match with "and"; the parameters are still the
        // process columns followed by the key.
        return (null == condition || "".equals(condition)) ? sql : sql + " and " + condition;
    }

    public String prepareSQLDelete(String condition) {
        return "delete from " + getTablename() + where(condition);
    }

    public String prepareSQLCheckExist(String condition) {
        return "select count(*) from " + getTablename() + where(condition);
    }

    public void set(String column, Object value) throws IllegalArgumentException {
        try {
            // A value of the wrong type makes Field.set throw IllegalArgumentException directly;
            // only access errors are wrapped.
            field(column).set(this, value);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public Object get(String column) throws IllegalArgumentException {
        try {
            return field(column).get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public void importData(ResultSet rs) throws DataAccessException {
        String[] columns = getAllColumns();
        try {
            for (int i = 0; i < columns.length; i++) {
                // Values are read by column name, so the query must select every column, as
                // prepareSQLLoad does.
                Object value = rs.getObject(columns[i]);
                // String fields take the text of any non-null value, so a numeric column still
                // fills one; other field types get the driver's object as it is, and a mismatch
                // ends as DataAccessException.
                if (field(columns[i]).getType() == String.class && null != value) value = value.toString();
                set(columns[i], value);
            }
        } catch (Exception e) {
            throw new DataAccessException(e.getMessage());
        }
    }

    /**
     * Take the columns present in the map; a form's String[] gives its first value.
     */
    public void importData(HashMap map) {
        String[] columns = getAllColumns();
        for (int i = 0; i < columns.length; i++) {
            // Columns missing from the map keep their values; a key that is present with a null
            // value sets the field to null.
            if (!map.containsKey(columns[i])) continue;
            Object value = map.get(columns[i]);
            // An empty array gives null.
            if (value instanceof String[]) value = ((String[]) value).length > 0 ? ((String[]) value)[0] : null;
            set(columns[i], value);
        }
    }

    /**
     * Bind the process columns, then the key.
     */
    public void exportData(PreparedStatement ps) {
        String[] columns = getProcessColumns();
        try {
            for (int i = 0; i < columns.length; i++) {
                // JDBC parameters are 1-based, so column i binds at i + 1.
                ps.setObject(i + 1, get(columns[i]));
            }
            // The key takes the last position, after all process columns.
            ps.setObject(columns.length + 1, get(getPrimaryKey()));
        } catch (Exception e) {
            // SQL errors become the unchecked IllegalArgumentException with only the message.
            throw new IllegalArgumentException(e.getMessage());
        }
    }
}
