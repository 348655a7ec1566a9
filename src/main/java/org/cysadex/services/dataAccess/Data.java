/*
 * Holds one data item: its descriptive settings (names, display order, unit, type, GUI flags,
 * processor and displayer class names) plus a map of string values keyed by owner name. Values go
 * in through setValue or fromString and come out through getValue, toString and the owner/value
 * arrays. In single-instance mode the map keeps at most one entry; in multi-instance mode it keeps
 * one entry per owner, and getValue returns a summary computed by a DataProcessor. That processor
 * is loaded by class name and cached in a table shared by all instances, while the DataDisplayer
 * is created once per object on first use. Items sort by displayOrder.
 */
package org.cysadex.services.dataAccess;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.cysadex.services.dataAccess.genericDAO.GenericStorableObject;
import org.cysadex.services.dataAccess.genericDAO.Storable;
import org.cysadex.util.SMUtility;

/**
 * The description of the general data container and class. The data class
 * possess all informations that a data usually has.
 * </p>
 * 
 */
public class Data extends GenericStorableObject implements Serializable, Comparable {
	/**
	 * Status codes are plain ints read and written through setStatus/getStatus; a new instance
	 * starts at STATUS_NO_CHANGE.
	 */
	public static final int STATUS_NEW = 0;

	public static final int STATUS_MODIFIED = 1;

	public static final int STATUS_DELETED = 2;

	public static final int STATUS_NO_CHANGE = 3;

	/**
	 * Owner key used by the one-argument setValue, so a value set without an owner is stored under
	 * this name.
	 */
	public static String ANONYMOUS = "ANONYMOUS";

	/**
	 * Maps owner name to its string value; in single-instance mode setValue clears the map first,
	 * so it holds at most one entry.
	 */
	private HashMap userDataMap = null; // values of the data, keyed by owner

	private DataDescriptor dataDescriptor = null; // data descriptor object.

	private DataDisplayer displayer = null; // displayer of the data.

	/**
	 * Static and shared by every instance: maps a processor class name to the instance
	 * createProcessor built for it.
	 */
	private static Hashtable processors = null; // processor cache.

	private String templateId = ""; // id of the template this data belongs to.

	private int status = STATUS_NO_CHANGE;

	public void setDataDescriptor(DataDescriptor descriptor) {
		dataDescriptor = descriptor;
	}

	public DataDescriptor getDataDescriptor() {
		return dataDescriptor;
	}

	public DataDisplayer getDisplayer() {
		// The displayer is built from displayerName on the first call and reused afterwards, so
		// changing displayerName later does not replace one already created.
		if (null == displayer) {
			displayer = createDisplayer(getName(), getDisplayerName());
		}
		return displayer;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	private String key_id = null;

	private String col_name = null;

	private String col_valuesString = null;

	public void setId(String value) {
		this.key_id = value;
	}

	public String getId() {
		return key_id;
	}

	public void setName(String value) {
		this.col_name = value;
	}

	public String getName() {
		return col_name;
	}

	public void setValuesString(String value) {
		this.col_valuesString = value;
	}

	public String getValuesString() {
		return this.col_valuesString;
	}

	private String displayName = "Display Name"; // name used in GUI.

	public void setDisplayName(String value) {
		this.displayName = value;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	private int displayOrder = 1000;

	public void setDisplayOrder(int dOrder) {
		displayOrder = dOrder;
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	private String briefDisplayName = "Display Name"; // short name used in GUI.

	public void setBriefDisplayName(String value) {
		this.briefDisplayName = value;
	}

	public String getBriefDisplayName() {
		return this.briefDisplayName;
	}

	private String unit = ""; // measurement unit

	public void setUnit(String value) {
		this.unit = value;
	}

	public String getUnit() {
		return this.unit;
	}

	private String type = "String";

	public void setType(String value) {
		this.type = value;
	}

	public String getType() {
		return this.type;
	}

	private String onTableName = null;

	public void setOnTableName(String value) {
		this.onTableName = value;
	}

	public String getOnTableName() {
		return this.onTableName;
	}

	private String width = null; // width for GUI display

	public void setWidth(String value) {
		this.width = value;
	}

	public String getWidth() {
		return this.width;
	}

	private String[] possibleValue = null; // possible value for the data

	public void setPossibleValue(String[] value) {
		this.possibleValue = value;
	}

	public String[] getPossibleValue() {
		return this.possibleValue;
	}

	private String processorName = null; // name of the class implementing
											// DataProcessor, used to compute
											// the summary of the values.

	public void setProcessorName(String value) {
		this.processorName = value;
	}

	public String getProcessorName() {
		return this.processorName;
	}

	/**
	 * Processor class name that getSummary(true) uses instead of processorName when it is not
	 * null.
	 */
	private String cprocessorName = null;

	public void setCprocessorName(String newValue) {
		cprocessorName = newValue;
	}

	public String getCprocessorName() {
		return cprocessorName;
	}

	private String displayerName = null; // name of the class implementing
											// DataDisplayer.

	public void setDisplayerName(String value) {
		this.displayerName = value;
	}

	public String getDisplayerName() {
		return this.displayerName;
	}

	private boolean availForClient = false; // if this data is available for
											// client.

	public void setAvailForClient(boolean newValue) {
		this.availForClient = newValue;
	}

	public boolean getAvailForClient() {
		return this.availForClient;
	}

	private boolean onMasterTable = false; // if this data is placed on the
											// master table

	public void setOnMasterTable(boolean newValue) {
		this.onMasterTable = newValue;
	}

	public boolean getOnMasterTable() {
		return this.onMasterTable;
	}

	private boolean isSortable = false; // if the data is sortable for GUI
										// display.

	public void setIsSortable(boolean newValue) {
		this.isSortable = newValue;
	}

	public boolean getIsSortable() {
		return this.isSortable;
	}

	private boolean onDataSheet = true; // if the data can be placed on the data
										// sheet.

	public void setOnDataSheet(boolean newValue) {
		this.onDataSheet = newValue;
	}

	public boolean getOnDataSheet() {
		return this.onDataSheet;
	}

	/**
	 * Decides whether setValue replaces all values or keeps one per owner, and whether getValue
	 * reads the single entry or a processor summary.
	 */
	private boolean isMultiInstance = false;

	public void setIsMultiInstance(boolean newValue) {
		this.isMultiInstance = newValue;
	}

	public boolean getIsMultiInstance() {
		return isMultiInstance;
	}

	private boolean isRequired = false;

	public void setIsRequired(boolean newValue) {
		isRequired = newValue;
	}

	public boolean getIsRequired() {
		return this.isRequired;
	}

	public String[] subdatas = null;

	public void setSubdatas(String[] values) {
		subdatas = values;
	}

	public String[] getSubdatas() {
		return subdatas;
	}

	/**
	 * Every new instance starts with an empty value map.
	 */
	public Data() {
		userDataMap = new HashMap();

		processors = new Hashtable();
	}

	/**
	 * Builds the CREATE TABLE text for the id, name and valuesString columns under the table name
	 * supplied by the superclass; the name is appended as is.
	 */
	public String prepareSQLCreateTable() {
		StringBuffer buff = new StringBuffer();
		buff.append("CREATE TABLE ");
		buff.append(getTablename());
		buff.append(" (id varchar(64) not null");
		buff.append(", name varchar(64) not null");
		buff.append(", valuesString varchar(255)");
		buff.append(", primary key(id))");

		return buff.toString();
	}

	/**
	 * Returns a fresh instance with default settings; nothing from this object is copied.
	 */
	public Storable create() {
		return new Data();
	}

	/**
	 * Returns the map's key set view, so it reflects later changes to the values.
	 */
	public Set getAllOwnerNames() {
		return userDataMap.keySet();
	}

	public String toString() {
		return toString("|");
	}

	/**
	 * Writes "owner=value" pairs joined by the separator, with null values written as empty;
	 * owners a->1 and b->null give "a=1|b=" or "b=|a=1", following HashMap order. The iterator is
	 * created on the first pass and advanced once per index.
	 */
	public String toString(String separate) {
		StringBuffer buff = new StringBuffer();
		Iterator i = null;
		String owner = null;
		String value = null;
		for (int index = 0; index < userDataMap.keySet().size(); index++) {
			if (null == i) {
				i = userDataMap.keySet().iterator();
			}
			owner = (String) i.next();
			value = (String) userDataMap.get(owner);
			if (null == value) {
				value = "";
			}
			// Only the first pair is written without a leading separator.
			if (0 == index) {
				buff.append(owner).append("=").append(value);
			} else {
				buff.append(separate).append(owner).append("=").append(value);
			}
		}
		return buff.toString();
	}

	public void loadValueFrom(Data anotherData) {
		// Copies the other object's map into a new HashMap, so later puts or clears on either
		// object do not change the other.
		this.userDataMap = new HashMap(anotherData.userDataMap);
	}

	public void fromString(String sourceString) {
		fromString("|", sourceString);
	}

	/**
	 * Each piece is split at its first '=', so "a=b=c" gives owner "a" with value "b=c", and
	 * pieces without '=' are skipped. Existing entries stay and are overwritten only for matching
	 * owners. isMultiInstance is not checked here, so a single-instance item can end up with
	 * several entries.
	 */
	public void fromString(String separate, String sourceString) {
		String[] temp = SMUtility.splitByToken(sourceString, separate, true);
		int index = 0;
		for (int i = 0; i < temp.length; i++) {
			index = temp[i].indexOf("=");
			if (-1 != index) {
				userDataMap.put(temp[i].substring(0, index), temp[i].substring(index + 1));
			}
		}
	}

	/**
	 * Order follows HashMap iteration; getAllValues builds its array the same way from the map's
	 * values.
	 */
	public String[] getAllOwners() {
		Iterator i = userDataMap.keySet().iterator();
		ArrayList list = new ArrayList();
		while (i.hasNext()) {
			list.add(i.next());
		}

		return (String[]) list.toArray(new String[0]);
	}

	public String[] getAllValues() {
		Iterator i = userDataMap.values().iterator();
		ArrayList list = new ArrayList();
		while (i.hasNext()) {
			list.add(i.next());
		}

		return (String[]) list.toArray(new String[0]);
	}

	public void setValue(String value) {
		setValue(Data.ANONYMOUS, value);
	}

	/**
	 * In single-instance mode the earlier value is dropped whatever its owner: setValue("x","1")
	 * then setValue("y","2") leaves only y=2.
	 */
	public void setValue(String owner, String value) {
		if (!isMultiInstance) {
			userDataMap.clear();
		}
		userDataMap.put(owner, value);
	}

	/**
	 * Single-instance mode returns the one stored value, or "" when the map is empty.
	 * Multi-instance mode returns getSummary(false), which uses processorName.
	 */
	public String getValue() {
		if (!isMultiInstance) {
			if (0 == userDataMap.size()) {
				return "";
			}
			return (String) userDataMap.values().iterator().next();
		} else {
			return getSummary(false);
		}
	}

	/**
	 * A null owner falls back to getValue(). In single-instance mode the owner is ignored and the
	 * one stored value is returned whoever set it. An absent owner gives "".
	 */
	public String getValue(String owner) {
		if (null == owner) {
			return getValue();
		} else {
			String value = null;
			if (!isMultiInstance) {
				value = getValue();
			} else {
				value = (String) userDataMap.get(owner);
				if (null == value) {
					value = "";
				}
			}

			return value;
		}
	}

	/**
	 * Reads the value before clearing every owner; in multi-instance mode that value is the
	 * processor summary rather than one owner's value.
	 */
	public String removeValue() {
		String tempRslt = getValue();
		userDataMap.clear();

		return tempRslt;
	}

	/**
	 * Returns "" when the owner is absent or its stored value was null.
	 */
	public String removeValue(String owner) {
		String tempRslt = (String) userDataMap.remove(owner);
		if (null == tempRslt) {
			return "";
		}

		return tempRslt;
	}

	/**
	 * For display, cprocessorName is used when set, otherwise processorName; when not for display,
	 * processorName is always used. The processor receives the live value map, not a copy.
	 */
	public String getSummary(boolean toBeDisplay) {
		String tempProcessorName;
		if (toBeDisplay) {
			if (null != cprocessorName) {
				tempProcessorName = cprocessorName;
			} else {
				tempProcessorName = processorName;
			}
		} else {
			tempProcessorName = processorName;
		}
		DataProcessor processor = createProcessor(tempProcessorName);
		String returnValue = processor.process(userDataMap);

		return returnValue;
	}

	/**
	 * Sorts ascending by displayOrder, so order 10 comes before the default 1000; null or non-Data
	 * arguments compare as equal.
	 */
	public int compareTo(Object obj) {
		if (null == obj || (!(obj instanceof Data))) {
			return 0;
		}
		return displayOrder - ((Data) obj).displayOrder;
	}

	/**
	 * Always passes when the item is not required. When it is required, getValue() must be
	 * non-empty; in multi-instance mode that value is the summary.
	 */
	public boolean isDataQualified() {
		if (!isRequired) {
			return true;
		} else {
			String temp = getValue();
			if (null == temp || "".equals(temp)) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Prints selected settings to standard output; the stored values are not printed.
	 */
	public void showContent() {
		System.out.println("===========================================================");
		System.out.println("id=" + getId());
		System.out.println("name=" + getName());
		System.out.println("display name=" + displayName);
		System.out.println("brief name=" + briefDisplayName);
		System.out.println("available for client=" + availForClient);
		System.out.println("id=" + getId());
		System.out.println("id=" + getId());
		System.out.println("id=" + getId());
		System.out.println("===========================================================");

	}

	/**
	 * Create a data processor
	 * 
	 * @param name
	 *            the process name.
	 * @return a processor.
	 */
	private static DataProcessor createProcessor(String name) {
		// A null name maps to the DefaultDataProcessor class. Instances are cached by class name.
		// Any failure to load, instantiate or cast yields a new DefaultDataProcessor, which is not
		// cached.
		try {
			if (null == name) {
				name = "org.cysadex.services.dataAccess.DefaultDataProcessor";
			}
			DataProcessor tempProcessors = (DataProcessor) processors.get(name);
			if (null == tempProcessors) {
				tempProcessors = (DataProcessor) Class.forName(name).newInstance();
				processors.put(name, tempProcessors);
			}

			return tempProcessors;
		} catch (Exception ex) {
			return new DefaultDataProcessor();
		}
	}

	/**
	 * create a DataDisplayer
	 * 
	 * @param name
	 *            the name of the data.
	 * @param pName
	 *            the complete class name of the displayer.
	 * @return an object of DataDisplayer.
	 */
	private static DataDisplayer createDisplayer(String name, String pName) {
		// A null class name or any failure to load or cast yields a DefaultDataDisplayer; nothing
		// is cached here, and getDisplayer keeps the result per object.
		if (null == pName) {
			return new DefaultDataDisplayer();
		} else {
			try {
				return (DataDisplayer) Class.forName(pName).newInstance();
			} catch (Exception ex) {
				return new DefaultDataDisplayer();
			}
		}
	}

}
