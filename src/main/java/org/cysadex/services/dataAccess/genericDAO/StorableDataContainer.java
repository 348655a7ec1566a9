package org.cysadex.services.dataAccess.genericDAO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.cysadex.services.dataAccess.Data;
import org.cysadex.services.dataAccess.DataGroup;
import org.cysadex.services.dataAccess.DataUnavailableException;

/**
 * <p>Description:
 * Requirements: Most of my java object are encapsulations of Data Groups. I intend to use
 * one database record for one Data, and use database table to represent Data Group. 
 * So this class is to help the Data objects to handle their "setter and getter" of sub-elements
 * from database.</p>
 */

public abstract class StorableDataContainer extends GenericStorableObject
{
  protected HashMap dataGroups = null;



  //to be overriden to provide the id
  public String getId()
  {
    return null;
  }

  public void setId(String groupName)
  {

  }

  public StorableDataContainer()
  {
    dataGroups = new HashMap();
  }

  //create from passed in datagroups
  public StorableDataContainer(DataGroup[] datas) throws DataUnavailableException
  {
    if (null == datas)
    {
      throw new DataUnavailableException("Datas doesn't get initialized.");
    }

    dataGroups = new HashMap();
    //put in the hashmap to make it uniformal
    for (int i = 0; i < datas.length; i++)
    {
      dataGroups.put(datas[i].getName(), datas[i]);
    }
  }


  public void putData(String arisName, Data newValue)
  {

  }

  //search through all data group
  public Data getData(String arisName) throws DataUnavailableException
  {
    if (null == dataGroups)
    {
      throw new DataUnavailableException("");
    }

    Iterator iterator = dataGroups.values().iterator();

    while (iterator.hasNext())
    {
      DataGroup one = (DataGroup) iterator.next();
      Data temp = one.getData(arisName);
      if (null != temp)
      {
        return temp;
      }
    }

    throw new DataUnavailableException("No data with the name : " + arisName);
  }


  public Set getAllOwnerNames()
  {
    HashSet rtv = new HashSet();

    //loop through datagroups
    DataGroup each = null;
    Iterator iterator = this.dataGroups.values().iterator();
    while (iterator.hasNext())
    {
      each = (DataGroup) iterator.next();
      rtv.addAll(each.getAllOwnerNames());
    }

    return rtv;
  }

  //get the type of the data item
  //search through all data groups
  public String getDataType(String arisName) throws DataUnavailableException
  {
    return this.getData(arisName).getType();
  }

  //get the value of a data for the given owner
  public String getDataValue(String owner, String dataName) throws DataUnavailableException
  {
    return this.getData(dataName).getValue(owner);
  }

  public String getDataValue(String arisName) throws DataUnavailableException
  {
    return this.getData(arisName).getValue();
  }

  public Data[] getDatas() throws DataUnavailableException
  {
    Data[] rtv = null;
    DataGroup[] temp = this.getGroups();

    ArrayList al = new ArrayList();

    for (int i = 0; i < temp.length; i++)
    {
      Data[] temps = temp[i].getDatas();
      for(int z=0; z<temps.length; z++)
      {
        al.add(temps[z]);
      }
    }

    rtv = (Data[])al.toArray(new Data[0]);

    return rtv;
  }


  //get all data groups, sorted
  public DataGroup[] getGroups()
  {
    DataGroup[] rtv = null;

    ArrayList al = new ArrayList();

    Iterator iter = dataGroups.values().iterator();
    while (iter.hasNext())
    {
      al.add(iter.next());
    }

    Collections.sort(al);

    rtv = (DataGroup[]) al.toArray(new DataGroup[0]);

    return rtv;
  }

  /**
   * getDatas
   *
   * @return the datas in the named group, empty if there is no such group
   */
  public Data[] getDatas(String groupName)
  {
    Data[] rtv = null;

    DataGroup tempGroup = (DataGroup) dataGroups.get(groupName);
    if(null == tempGroup)
    {
      rtv = new Data[0];
    }
    else
    {
      rtv = tempGroup.getDatas();
    }

    return rtv;
  }

  protected abstract HashMap getDataGroupTemplate();

  public HashMap getDatasMap() throws DataUnavailableException
  {
    return this.getDatasMap(Data.ANONYMOUS);
  }

  public HashMap getDatasMap(String owner) throws DataUnavailableException
  {
    Iterator iterator = this.dataGroups.values().iterator();
    HashMap rtv = new HashMap();

    while (iterator.hasNext())
    {
      HashMap tempRtv = ( (DataGroup) iterator.next()).
          getDatasMap(owner);
      rtv.putAll(tempRtv);
    }

    return rtv;
  }


  public void setDatasMap(HashMap map) throws DataUnavailableException
  {
    this.setDatasMap(Data.ANONYMOUS, map);
  }

  /** set value for map input
   *   the map is passed to every data group in turn
   * @param owner String
   * @param map HashMap
   * @throws DataUnavailableException
   */
  public void setDatasMap(String owner, HashMap map) throws
      DataUnavailableException
  {
    //args check
    if (null == map)
    {
      throw new DataUnavailableException(
          "Input data map can not be null.");
    }

    //loop through datagroups
    Iterator iterator = this.dataGroups.values().iterator();
    while (iterator.hasNext())
    {
      ( (DataGroup) iterator.next()).setDatasMap(owner, map);
    }
  }


  public void rebuildDatas(Data[] dataArray)
  {
    try
    {
      if (null == dataArray)
      {
        System.out.println("No data need to be rebuild.");
        return;
      }

      //must new objects and locate in dataGroups
      HashMap tempGroupArray = this.getDataGroupTemplate();
      if (null == tempGroupArray)
      {
        System.out.println("DataTable template object can not be null.");
        return;
      }

      //loop through datainfo
      DataGroup each;
      Iterator iterator1 = tempGroupArray.values().iterator();
      while (iterator1.hasNext())
      {
        each = (DataGroup) iterator1.next();
        each.loadFromDataArray(dataArray);
      }

      this.dataGroups = tempGroupArray;
    }

    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public boolean isDataQualified()
  {
    boolean rtv = true;

    Data[] datas = null;
    try
    {
      datas = this.getDatas();
    }
    catch (Exception ex)
    {
      datas = new Data[0];
    }

    //loop through datas to check their values
    for (int i = 0; i < datas.length; i++)
    {
      if (!datas[i].isDataQualified())
      {
        System.out.println("data is not qualified ->" + datas[i].getName());
        return false;
      }
    }

    return rtv;
  }

}
