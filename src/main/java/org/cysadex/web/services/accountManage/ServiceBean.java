/*
 * Backs the page that edits which areas and operations of one service (_sid) a group (_gid) holds.
 * Both IDs are bound from the request, and each query reads the stored resource for that pair
 * through userMgr and the service definition through passport. selectAreas grants whole areas with
 * every operation they define, deselectAreas removes areas, and updateOperations rewrites each
 * granted area's operation list from operationMap. beforeSetParameters resets operationMap before
 * each request's binding.
 */
package org.cysadex.web.services.accountManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.cysadex.services.accountmgr.AccountDataAccessException;
import org.cysadex.services.accountmgr.Permission;
import org.cysadex.services.accountmgr.Resource;
import org.cysadex.services.dbService.IDGenerator;
import org.cysadex.services.servicemgr.Area;
import org.cysadex.services.servicemgr.Operation;
import org.cysadex.services.servicemgr.Service;
import org.cysadex.services.servicemgr.ServiceDescriptor;
import org.cysadex.web.applicationContainer.SelectorItem;

public class ServiceBean extends AccountBean {
  static final long serialVersionUID = 4711296382979764918L;
  /**
   * Service name, compared with descriptor names and used as the service ID in stored permissions.
   */
  private String _sid = "";
  private String _gid = "";
  private String[] selectedareas = null;
  private String[] unselectedareas = null;
  /**
   * Maps an area name to the array of operation names ticked for it; updateOperations reads it for
   * each granted area.
   */
  private HashMap operationMap = null;
  private String _email = "";

  public ServiceBean() {
  }

  public void setSid(String s) {
    _sid = s;
  }

  public String getSid() {
    return _sid;
  }

  public void setGid(String g) {
    _gid = g;
  }

  public String getGid() {
    return _gid;
  }

  public void setSelectedareas(String[] s) {
    selectedareas = s;
  }

  public void setUnselectedareas(String[] s) {
    unselectedareas = s;
  }

  public void setOperationMap(HashMap oprMap) {
    operationMap = oprMap;
  }

  public String getName(String s) throws AccountDataAccessException {
    return null;
  }

  /**
   * Reads the resource stored for the group and service pair and returns the operations it holds
   * in area arid.
   */
  public String[] getOperations(String arid) throws
      AccountDataAccessException {
    Resource s = userMgr.getResourceByGIDSID(_gid, _sid);
    return s.getOperationsInArea(arid);
  }

  /**
   * Same operations as a set, so duplicate names collapse into one entry.
   */
  public Set getOperationsNameSet(String arid) throws
      AccountDataAccessException {
    String[] allOpts = getOperations(arid);
    HashSet opsSet = new HashSet();
    for (int i = 0; i < allOpts.length; ++i) {
      opsSet.add(allOpts[i]);
    }
    return opsSet;
  }

  /**
   * Returns the areas granted to the group for the service, or an empty array when the pair has no
   * stored resource.
   */
  public String[] getAreas(String gid, String sid) throws
      AccountDataAccessException {
    String[] res = null;
    Resource resource = userMgr.getResourceByGIDSID(gid, sid);
    if (resource == null) {
      res = new String[0];
    }
    else {
      res = resource.getAllAreas();
    }
    return res;
  }

  public String[] getAreas() throws AccountDataAccessException {
    return getAreas(_gid, _sid);
  }

  /**
   * Returns the service's area names, in service order, that the group's resource lacks, e.g.
   * service areas {a, b, c} with b granted gives a and c. Any exception, such as no resource for
   * the pair, is printed and yields an empty array.
   */
  public SelectorItem[] allUnselctedItems() {
    try {
      ArrayList list = new ArrayList();

      String[] areasname = getAllAreaNames();

      Resource r = userMgr.getResourceByGIDSID(_gid, _sid);
      String[] thisArea = r.getAllAreas();
      SelectorItem s = null;
      for (int i = 0; i < areasname.length; i++) {
        if (!contain(thisArea, areasname[i])) {
          s = new SelectorItem();
          s.setId(areasname[i]);
          s.setValue(areasname[i]);
          list.add(s);
        }
      }
      return (SelectorItem[]) list.toArray(new SelectorItem[0]);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return new SelectorItem[0];
  }

  /**
   * Returns one item per granted area, with the area name as both ID and value; failures are
   * printed and yield an empty array.
   */
  public SelectorItem[] allSelectedItems() {
    try {
      ArrayList list = new ArrayList();
      Resource r = userMgr.getResourceByGIDSID(_gid, _sid);
      String[] allAreas = r.getAllAreas();
      SelectorItem s = null;
      for (int i = 0; i < allAreas.length; i++) {
        s = new SelectorItem();
        s.setId(allAreas[i]);
        s.setValue(allAreas[i]);
        list.add(s);
      }
      return (SelectorItem[]) list.toArray(new SelectorItem[0]);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return new SelectorItem[0];
  }

  /**
   * Only available descriptors are searched, and the first whose name equals _sid wins; an unknown
   * _sid yields an empty array.
   */
  public String[] getAllAreaNames() throws AccountDataAccessException {
    Service servicepack = null;

    ServiceDescriptor[] allServiceDescriptors = passport.
        getAvailableServiceDescriptors();
    ArrayList list = new ArrayList();
    Area[] area = null;

    for (int i = 0; i < allServiceDescriptors.length; ++i) {
      if (_sid.equals(allServiceDescriptors[i].getName())) {
        servicepack = passport.loadService(allServiceDescriptors[i].getName());
        area = servicepack.allAreas();
        for (int j = 0; j < area.length; ++j) {
          list.add(area[j].getName());
        }
        break;
      }
    }

    return (String[]) list.toArray(new String[0]);
  }

  /**
   * Unlike getAllAreaNames, this searches all descriptors rather than only the available ones, and
   * returns the areas of the first match or an empty array.
   */
  public Area[] getAllAreas() throws AccountDataAccessException {
    Service servicepack = null;

    ServiceDescriptor[] allServiceDescriptors = passport.
        getAllServiceDescriptors();
    for (int i = 0; i < allServiceDescriptors.length; ++i) {
      if (_sid.equals(allServiceDescriptors[i].getName())) {
        servicepack = passport.loadService(allServiceDescriptors[i].getName());
        return servicepack.allAreas();
      }
    }

    return new Area[0];
  }

  /**
   * Maps each area name of the first available descriptor matching _sid to its Area; a repeated
   * name keeps the later Area.
   */
  public Map getAllAreasMap() throws AccountDataAccessException {
    HashMap areasMap = new HashMap();
    Service servicepack = null;
    Area[] areas = null;

    ServiceDescriptor[] allServiceDescriptors = passport.
        getAvailableServiceDescriptors();

    for (int i = 0; i < allServiceDescriptors.length; ++i) {
      if (_sid.equals(allServiceDescriptors[i].getName())) {
        servicepack = passport.loadService(allServiceDescriptors[i].getName());
        areas = servicepack.allAreas();
        for (int j = 0; j < areas.length; ++j) {
          System.out.println("??????????????????????? areas:" + areas[j].getName());
          areasMap.put(areas[j].getName(), areas[j]);
        }
        break;
      }
    }
    return areasMap;
  }

  public void init() throws Exception {
    ensureResource();

    if (null == userMgr) {
      throw new Exception("User manager is null.");
    }
  }

  public void destroy() {
  }

  protected void beforeSetParameters() {
    super.beforeSetParameters();
    // A new empty map lets updateOperations clear every area when no operation is ticked, instead
    // of reusing the previous request's choices.
    operationMap = new HashMap(); // a form with no operation ticked sends no operationMap_
  }

  public void load() throws AccountDataAccessException {
  }

  /**
   * Adds one Permission per picked area, covering that area and every operation it defines, so a
   * newly granted area starts fully enabled until updateOperations narrows it. Null means no area
   * was picked.
   */
  public void selectAreas() throws AccountDataAccessException {
    if (selectedareas != null)
      for (int i = 0; i < selectedareas.length; i++) {
        // each selected area is granted with all of its operations
        Permission permit = new Permission();
        // IDGenerator makes each permission ID unique from a fixed prefix.
        String permitId = IDGenerator.getUniqueID("servFm" + "_");
        permit.setId(permitId);
        permit.setGroupId(_gid);
        permit.setServiceId(_sid);
        permit.setAreasConcat(selectedareas[i]);
        permit.setOperationsConcat(getAllOperationsConcat(_sid, selectedareas[i]));
        userMgr.addPermission(permit);
      }
  }

  /**
   * Removes each picked area from the group's grant for this service; null means nothing was
   * picked.
   */
  public void deselectAreas() throws AccountDataAccessException {

    if (unselectedareas != null) {
      for (int i = 0; i < unselectedareas.length; ++i) {
        userMgr.removeAreasByGIDSIDAREA(_gid, _sid, unselectedareas[i]);
      }
    }
  }

  /**
   * For each area granted to the pair, joins its ticked operations from operationMap into a
   * comma-terminated string and stores it. Example: a -> [read, write] stores "read,write," for a,
   * while a granted area b that is absent from the map stores "", which clears its operations.
   * Returns false only when operationMap is null.
   */
  public boolean updateOperations() throws AccountDataAccessException {
    if (null == operationMap) {
      return false;
    }

    // every area on the form: one whose operations are all unticked sends none
    Iterator iter = Arrays.asList(getAreas()).iterator();
    String[] oprs = null;
    String opres = "";

    while (iter.hasNext()) {
      String areaName = (String) iter.next();
      oprs = (String[]) operationMap.get(areaName);
      opres = "";
      for (int i = 0; null != oprs && i < oprs.length; ++i) {
        opres += oprs[i] + ",";
      }
      userMgr.updateOperationByGIDSIDAREA(_gid, _sid, areaName, opres);
    }
    return true;
  }

  /**
   * Loads the service and joins the operation names of the matching area, each followed by a
   * comma, e.g. read and write give "read,write,", the same format updateOperations writes. An
   * area the service lacks gives "".
   */
  private String getAllOperationsConcat(String sid, String area) {
    Service servicepack = null;
    StringBuffer buffer = null;
    servicepack = passport.loadService(sid);
    Area[] areas = servicepack.allAreas();
    for (int i = 0; i < areas.length; ++i) {
      if (areas[i].getName().equals(area)) {
        Operation[] ops = areas[i].getAllOperations();
        buffer = new StringBuffer();
        for (int j = 0; j < ops.length; ++j) {
          buffer.append(ops[j].getName()).append(",");
        }
        return buffer.toString();
      }
    }
    return "";
  }

  /**
   * Linear search with equals, so s must not be null; selection lists are short enough for it.
   */
  private boolean contain(String[] s, String ss) {
    for (int i = 0; i < s.length; ++i) {
      if (ss.equals(s[i])) {
        return true;
      }
    }
    return false;
  }
}
