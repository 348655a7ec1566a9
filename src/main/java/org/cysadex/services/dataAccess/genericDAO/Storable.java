package org.cysadex.services.dataAccess.genericDAO;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import org.cysadex.services.dbService.DataAccessException;

/**
 * <p>Description:This interface defines all methods that are required for a javabean
 * who needs to access RDBMS(data storage physically). Data access layer only recognize
 * this interface when it needs to get/set data.</p>
 
 * <p>Usage scenario: A javabean that implements this interface can be persisted
 * to the database by GenericDAO. To use GenericDAO, a 'user' has to provide four
 * data elements in order to help access RDBMS correctly:
 * table name, key column name, column names, column value set. 
 * 1       table name: just use getter and setter to provide a string: say 'tablename'
 * 2       key column name: it's primary key name
 * 3 colunms name: the names of the data fields
 * 4 column value set: it is the value each column corresponds to</p>*/


public interface Storable extends Cloneable, Serializable{

    static final long serialVersionUID = 8615567360722008151L;

    //return returns its ID, must provide
    String getPrimaryKey();

    //return all column names
    String[] getAllColumns();
    
    //get and set table name
    String getTablename();
    void setTablename(String tn);
    
    //method to override default process columns
    public void overrideProcessColumns(String[] sl);
    public String[] getProcessColumns();
    
    //generic logic operation to manipulate data, doesn't require other existing 
    //jdbc utilities
    String prepareSQLCreateTable();
    String prepareSQLDropTable();
    String prepareSQLLoad(String condition);
    DBExcutionDirector getLoadDirector();
    String prepareSQLInsert();
    String prepareSQLUpdate();
    //update with the given condition
    String prepareSQLUpdate(String condition);
    String prepareSQLDelete(String condition);
    //check existence
    String prepareSQLCheckExist(String condition);
    
    //takes value object which is one of basic types
    void set(String column, Object value) throws IllegalArgumentException;

    //returns object which is one of basic types
    Object get(String column) throws IllegalArgumentException;

    //import data from resultsetresult after load
    //be careful with datetime processing
    public void importData(ResultSet rs) throws DataAccessException;
    
    public void importData(HashMap map);
    
    //export data to prepared statement for prepared insert
    //be careful with datetime processing
    public void exportData(PreparedStatement ps);

    //create a new instance of the same kind
    Storable create();
}
