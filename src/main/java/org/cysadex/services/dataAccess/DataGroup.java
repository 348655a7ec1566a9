package org.cysadex.services.dataAccess;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A named set of Data, keyed by their names.
 */
public class DataGroup implements Serializable, Comparable {
	private String name = null;
	private HashMap datas = new HashMap();

	public DataGroup(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addData(Data data) {
		datas.put(data.getName(), data);
	}

	public Data getData(String name) {
		return (Data) datas.get(name);
	}

	public Collection getAllOwnerNames() {
		HashSet owners = new HashSet();
		Iterator i = datas.values().iterator();
		while (i.hasNext()) {
			owners.addAll(((Data) i.next()).getAllOwnerNames());
		}
		return owners;
	}

	/**
	 * The datas in display order.
	 */
	public Data[] getDatas() {
		Data[] result = (Data[]) datas.values().toArray(new Data[0]);
		Arrays.sort(result);
		return result;
	}

	public HashMap getDatasMap(String owner) {
		HashMap map = new HashMap();
		Iterator i = datas.values().iterator();
		while (i.hasNext()) {
			Data data = (Data) i.next();
			map.put(data.getName(), data.getValue(owner));
		}
		return map;
	}

	/**
	 * Set the values of the datas that the map holds, each rebuilt by its displayer.
	 */
	public void setDatasMap(String owner, HashMap map) throws DataUnavailableException {
		Iterator i = datas.values().iterator();
		while (i.hasNext()) {
			Data data = (Data) i.next();
			if (map.containsKey(data.getName())) {
				data.setValue(owner, data.getDisplayer().rebuildData(data, map.get(data.getName())));
			}
		}
	}

	/**
	 * Fill the template datas from the entries with the same name.
	 */
	public void loadFromDataArray(Data[] array) {
		for (int i = 0; i < array.length; i++) {
			Data data = getData(array[i].getName());
			if (null != data) {
				data.loadValueFrom(array[i]);
			}
		}
	}

	public int compareTo(Object o) {
		return name.compareTo(((DataGroup) o).name);
	}
}
