package org.cysadex.services.dataAccess;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Data Container class. This class wraps a general Data information.
 * </p>
 * 
 */
public abstract class DataContainer implements Serializable {
	protected HashMap dataGroups = null;

	public DataContainer() {
		dataGroups = new HashMap();
	}

	public DataContainer(DataGroup[] groups) throws DataUnavailableException {
		if (null == groups) {
			throw new DataUnavailableException("Datas doesn't get initialized.");
		}

		dataGroups = new HashMap();
		for (int i = 0; i < groups.length; i++) {
			dataGroups.put(groups[i].getName(), groups[i]);
		}
	}

	public Data getData(String dataName) throws DataUnavailableException {
		if (null == dataGroups) {
			throw new DataUnavailableException("");
		}

		Data returnData = null;
		for (DataGroup group : (Collection<DataGroup>) dataGroups.values()) {
			returnData = group.getData(dataName);
			if (null != returnData) {
				return returnData;
			}
		}

		throw new DataUnavailableException("No data with the name : " + dataName);
	}
	
	public Set getAllOwnerNames() {
		HashSet ownerSet = new HashSet();
		for(DataGroup group : (Collection<DataGroup>)dataGroups.values()) {
			ownerSet.addAll(group.getAllOwnerNames());
		}
		
		return ownerSet;
	}

	// --------------------------------------------------------------------------------
	// To get/set the data value.
	/**
	 * Get a data's type.
	 * 
	 * @param dataName
	 *            the name of the data.
	 * @return dataType the type of the data.
	 * @exception DataUnavailableException
	 *                if no data has the given name.
	 */
	public String getDataType(String dataName) throws DataUnavailableException {
		return getData(dataName).getType();
	}

	/**
	 * Get the value of a data for an owner.
	 * 
	 * @param owner
	 *            the owner of the data.
	 * @param dataName
	 *            the name of the data.
	 * @return String the value of data.
	 * @exception DataUnavailableException
	 *                if no data has the given name.
	 */
	public String getDataValue(String owner, String dataName) throws DataUnavailableException {
		return getData(dataName).getValue(owner);
	}

	public String getDataValue(String dataName) throws DataUnavailableException {
		return getData(dataName).getValue();
	}

	// ----------------------------------------------------------------------------------
	// To get/set the data maps.
	// ----------------------------------------------------------------------------------
	/**
	 * Get all the datas of all the groups, in group order.
	 * 
	 * @return Data[] the datas.
	 * @exception DataUnavailableException
	 */
	public Data[] getDatas() throws DataUnavailableException {
		DataGroup[] grps = getGroups();

		Data[] temp = null;
		ArrayList list = new ArrayList();
		for (int index = 0; index < grps.length; index++) {
			temp = grps[index].getDatas();
			for (int i = 0; i < temp.length; i++) {
				list.add(temp[i]);
			}
		}

		return (Data[]) list.toArray(new Data[0]);
	}

	public DataGroup[] getGroups() {
		ArrayList groups = new ArrayList();
		for (Object group : dataGroups.values()) {
			groups.add(group);
		}

		Collections.sort(groups);
		return (DataGroup[]) groups.toArray(new DataGroup[0]);
	}

	public Data[] getDatas(String gName) {
		DataGroup group = (DataGroup) dataGroups.get(gName);
		if (null == group) {
			return new Data[0];
		} else {
			return group.getDatas();
		}
	}

	/**
	 * Get a data map.
	 * 
	 * @return HashMap the data map.
	 */
	public HashMap getDatasMap() throws DataUnavailableException {
		return getDatasMap(Data.ANONYMOUS);
	}

	public HashMap getDatasMap(String owner) throws DataUnavailableException {
		HashMap returnMap = new HashMap();
		Iterator i = dataGroups.values().iterator();
		while (i.hasNext()) {
			returnMap.putAll(((DataGroup) i.next()).getDatasMap(owner));
		}

		return returnMap;
	}

	/**
	 * Set a datamap to process.
	 * 
	 * @param dataMap
	 *            the data map.
	 */
	public void setDatasMap(HashMap dataMap) throws DataUnavailableException {
		setDatasMap(Data.ANONYMOUS, dataMap);
	}

	public void setDatasMap(String owner, HashMap dataMap) throws DataUnavailableException {
		if (null == dataMap) {
			throw new DataUnavailableException("Input data map can not be null.");
		}
		for (DataGroup group : (Collection<DataGroup>) dataGroups.values()) {
			group.setDatasMap(owner, dataMap);
		}
	}

	/**
	 * Rebuild the datas in this container from the group template.
	 * 
	 * @param newData
	 *            the new data array.
	 */
	public void rebuildDatas(Data[] newData) {
		try {
			if (null == newData) {
				System.out.println("No data need to be rebuild.");
				return;
			}

			HashMap hm = getDataGroupTemplate();
			if (null == hm) {
				System.out.println("DataTable template object can not be null.");
				return;
			}

			for (DataGroup group : (Collection<DataGroup>) hm.values()) {
				group.loadFromDataArray(newData);
			}

			dataGroups = hm;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Return if all the data in this container is qualified.
	 * 
	 * @return boolean if it is qualified.
	 */
	public boolean isDataQualified() {
		boolean rtn = true;
		Data[] datas = null;

		try {
			datas = getDatas();
		} catch (Exception ex) {
			datas = new Data[0];
		}

		for (int i = 0; i < datas.length; i++) {
			rtn = datas[i].isDataQualified();
			if (false == rtn) {
				System.out.println("data is not qualified ->" + datas[i].getName());
				break;
			}
		}

		return rtn;
	}
	
	public boolean isDataQualified(String grpName) {
		boolean rtn = true;
		Data[] datas = null;

		try {
			datas = getDatas(grpName);
		} catch (Exception ex) {
			datas = new Data[0];
		}

		for (int i = 0; i < datas.length; i++) {
			rtn = datas[i].isDataQualified();
			if (false == rtn) {
				System.out.println("data is not qualified ->" + datas[i].getName());
				break;
			}
		}

		return rtn;
	}
	
	protected abstract HashMap getDataGroupTemplate();

}
