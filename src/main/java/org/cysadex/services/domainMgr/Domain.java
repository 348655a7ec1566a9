/*
 * A row of the system_domain table. Its key_id, col_name and col_description fields are read and
 * written as the columns id, name and description by GenericStorableObject's reflection. The
 * action value defaults to UPDATE and is only stored here.
 */
package org.cysadex.services.domainMgr;

import org.cysadex.services.dataAccess.genericDAO.GenericStorableObject;
import org.cysadex.services.dataAccess.genericDAO.Storable;

/**
 * A domain, kept in the system database.
 */
public class Domain extends GenericStorableObject
{
	public static final int CREATE = 1;
	public static final int UPDATE = 0;

	/**
	 * The field names define the column names; renaming a field changes the generated SQL.
	 */
	protected String key_id = null;
	protected String col_name = null;
	protected String col_description = null;

	private int action = UPDATE;

	public Domain()
	{
		setTablename("system_domain");
	}

	public String getId()
	{
		return key_id;
	}

	public void setId(String key_id)
	{
		this.key_id = key_id;
	}

	public int getAction()
	{
		return action;
	}

	public void setAction(int action)
	{
		this.action = action;
	}

	/**
	 * Kept parallel by index with displayColumnNames and displayControlElements: name pairs with
	 * "Name" and a text field.
	 */
	public String[] displayColumns()
	{
		return new String[] {"name", "description"};
	}

	public String[] displayColumnNames()
	{
		return new String[] {"Name", "Description"};
	}

	public String[] displayControlElements()
	{
		return new String[] {"text field", "text area"};
	}

	/**
	 * These column names must match the fields without their prefixes, or loads and inserts refer
	 * to missing columns.
	 */
	public String prepareSQLCreateTable()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append(getTablename());
		sb.append(" (id varchar(64) not null");
		sb.append(", name varchar(255)");
		sb.append(", description text");
		sb.append(", primary key(id))");
		return sb.toString();
	}

	/**
	 * The load director calls this once per result row.
	 */
	public Storable create()
	{
		return new Domain();
	}
}
