/*
 * A storable record with a string key, a SQL date and a SQL time, kept in a table whose name is
 * set at run time; main connects through Config and the MySQL driver, creates the table, then
 * inserts one record twice.
 */
package org.cysadex.services.dataAccess.genericDAO;

import java.sql.Date;
import java.sql.Time;

import org.cysadex.services.config.Config;
import org.cysadex.services.dbService.RDBMS;
import org.cysadex.services.dbService.RDBMSFactory;

public class TestStorableObject extends GenericStorableObject
{
	/**
	 * Read by prepareSQLCreateTable, so set it first: a null name is appended as the text "null".
	 */
	protected String tablename = null;
	protected String key_id = null;
	
	protected Date col_date = null;
	protected Time col_time = null;
	
	
  public String getTablename()
  {
    return tablename;
  }


  public void setTablename(String tablename)
  {
    this.tablename = tablename;
  }


  /** 
   * getId() must return the key content
   * @see org.cysadex.services.dataAccess.genericDAO.GenericStorableObject#getId()
   */
  public String getId()
  {
    return key_id;
  }

  /** 
   * setId should get input value and set them to the key fields that identify the primary key
   * @see org.cysadex.services.dataAccess.genericDAO.GenericStorableObject#setId(java.lang.String)
   */
  public void setId(String key_id)
  {
    this.key_id = key_id;
  }


  public Date getDate()
  {
    return col_date;
  }


  public void setDate(Date col_date)
  {
    this.col_date = col_date;
  }


  public Time getTime()
  {
    return col_time;
  }


  public void setTime(Time col_time)
  {
    this.col_time = col_time;
  }


  /** 
   * need to create table
   * @see org.cysadex.services.dataAccess.genericDAO.GenericStorableObject#prepareSQLCreateTable()
   */
  public String prepareSQLCreateTable()
  {
    // With table name GenericDAOTest this yields "CREATE TABLE GenericDAOTest (id varchar(12) not
    // null, date date, time time, primary key(id))".
    StringBuffer sb = new StringBuffer();
    
    sb.append("CREATE TABLE ");
    sb.append(getTablename());
    sb.append(" (id varchar(12) not null");
    sb.append(", date date");
    sb.append(", time time");
    sb.append(", primary key(id))");
    
    return sb.toString();
  }
  
  public Storable create()
  {
	 // Returns a fresh instance with table name, key, date and time all null.
	 return new TestStorableObject();
  }


	public static void main(String[] args)
	{
		
		Config c = Config.getInstance();
		RDBMS rdbms = RDBMSFactory.getInstance().getRDBMS
						(c.getProperty("system.db.url"), c.getProperty("system.db.user"), c.getProperty("system.db.password"), "com.mysql.jdbc.Driver");
		try
		{
			GenericDAO gd = new GenericDAO(rdbms);
			
			TestStorableObject tso = new TestStorableObject();
			tso.setTablename("GenericDAOTest");
			gd.createTable(tso);
			
			tso.setId("test_id");
			Date d = null;
			Time t = null;
			// Date and time come from the same millisecond value, so both describe one instant.
			long now = System.currentTimeMillis();
			d = new Date(now);
			t = new Time(now);
			tso.setDate(d);
			tso.setTime(t);
			
			try
			{
				gd.insert(tso);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			// The second insert repeats key_id, which the table's primary key does not let repeat;
			// its exception is printed and main still ends normally.
			try
			{
				gd.insert(tso);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			
		} catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

}
