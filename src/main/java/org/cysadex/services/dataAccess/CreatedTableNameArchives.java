package org.cysadex.services.dataAccess;

import java.util.HashSet;
import java.util.Iterator;

public class CreatedTableNameArchives {
	private static CreatedTableNameArchives instance = null;

	private static HashSet tableSet = new HashSet();

	/**
	 * Add a new table name to saving set.
	 * 
	 * @param tableName
	 *            the new table name to be added.
	 */
	public boolean addTable(String tableName) {
		if (null == tableName || "".equals(tableName))
			return false;
		System.out.println("[CreatedTableNameSave::addTable]---add new table to archives.");
		tableSet.add(tableName);
		return true;
	}

	public String removeTable(String tbableName) {
		tableSet.remove(tbableName);
		return tbableName;
	}

	/**
	 * Return how many tables are archived in this CreatedTableNameSave object.
	 * 
	 * @return the number of tables.
	 */
	public int size() {
		return tableSet.size();
	}

	/**
	 * check if the table exists in this archives
	 * 
	 * @param tableName
	 *            the tablename to be checked.
	 * @return boolean if the table exists, return true; otherwise, return
	 *         false.
	 */
	public boolean checkExist(String tableName) {
		return tableSet.contains(tableName);
	}

	public void archivesPrintOut() {
		String name = "";
		Iterator i = tableSet.iterator();
		while (i.hasNext()) {
			name = (String) i.next();
			System.out.println("=======================================================");
			System.out.println("[CreatedTableNameSave::archivesPrintOut]--tablename=" + name);
			System.out.println("=======================================================");
		}
	}

	/**
	 * return the single instance of the CreatedTableNameArchives object.
	 * 
	 * @return CreatedTableNameArchives the instance of CreatedTableNameArchives
	 *         object.
	 */
	public static CreatedTableNameArchives getInstance() {
		if (null == instance) {
			synchronized (tableSet) {
				if (null == instance) {
					instance = new CreatedTableNameArchives();
				}
			}
		}
		return instance;
	}

}
