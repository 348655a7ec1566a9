/*
 * Backs the group administration pages: request parameters arrive through the setters, then an
 * action method (load, clear, create, updateInfo, updateServices, removeGroup, selectMembers,
 * deselectMembers) changes groups through the inherited userMgr. The form builders read the result
 * back through getCurrentGroup, getMembers and getNonmembers. Many queries and actions use
 * currentGroup.getID(), so load, clear or a successful create must have set currentGroup first, or
 * they throw a NullPointerException. beforeSetParameters resets the service selection before each
 * request's binding, and actions that change membership, services or the group set raise the
 * inherited isReload flag, which altPage turns into a reload forward.
 */
package org.cysadex.web.services.accountManage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.cysadex.services.accountmgr.AccountDataAccessException;
import org.cysadex.services.accountmgr.Group;
import org.cysadex.services.accountmgr.Permission;
import org.cysadex.services.accountmgr.Resource;
import org.cysadex.services.accountmgr.User;
import org.cysadex.services.dbService.IDGenerator;
import org.cysadex.services.servicemgr.Area;
import org.cysadex.services.servicemgr.Service;
import org.cysadex.services.servicemgr.ServiceDescriptor;

public class GroupBean extends AccountBean {
  static final long serialVersionUID = 4711296382979764917L;
  /**
   * Group ID bound from the request; only load reads it, to choose which stored group becomes
   * currentGroup.
   */
  private String id = "";
  /**
   * Bound from the form; create upper-cases it into the new group's ID, and updateInfo copies it
   * onto currentGroup.
   */
  private String name = "";
  private String description = "";
  /**
   * User IDs picked in the nonmembers box; selectMembers adds each one to currentGroup, and null
   * means nothing was picked.
   */
  private String[] selectedmembers = null;
  /**
   * User IDs picked in the members box; deselectMembers removes each one from currentGroup, and
   * null means nothing was picked.
   */
  private String[] unselectedmembers = null;
  private String[] _tempUsers = null;
  /**
   * Service IDs ticked on the form, which updateServices treats as the complete set the group
   * should hold.
   */
  private String[] _tempServices = null;
  /**
   * The group every action and query works on; it stays null until load, clear or create sets it.
   */
  private Group currentGroup = null;

  public GroupBean() {
  }

  public void setId(String s) {
    id = s;
  }

  public void setName(String s) {
    name = s;
  }

  public void setDescription(String s) {
    description = s;
  }

  public void setSelectedmembers(String[] s) {
    selectedmembers = s;
  }

  public void setUnselectedmembers(String[] s) {
    unselectedmembers = s;
  }

  /**
   * A null parameter is stored as an empty array, so readers of _tempUsers need no null check
   * after binding.
   */
  public void setUsers(String[] s) {
    if (s == null) {
      _tempUsers = new String[0];
    } else {
      _tempUsers = s;
    }
  }

  /**
   * A null parameter becomes an empty array, so updateServices still runs its removal pass and
   * strips every granted service.
   */
  public void setServ(String[] s) {
    if (s == null) {
      _tempServices = new String[0];
    } else {
      _tempServices = s;
    }
  }

  public Group getCurrentGroup() {
    return currentGroup;
  }

  /**
   * Never returns null: a null from userMgr becomes an empty list, so callers can iterate
   * directly.
   */
  public Collection getUsers(String gid) throws AccountDataAccessException {
    Collection result = userMgr.getUsersByGID(gid);
    if (null == result) {
      result = new ArrayList();
    }
    return result;
  }

  /**
   * Walks every user and keeps those absent from currentGroup's member collection; the test uses
   * contains, so it relies on User equality. Any exception, including a null currentGroup, is
   * printed and yields an empty array, so the selector shows an empty box instead of failing the
   * page.
   */
  public User[] getNonmembers() {
    try {
      ArrayList list = new ArrayList();
      Iterator it = userMgr.getAllUsers().iterator();
      Collection members = userMgr.getUsersByGID(currentGroup.getID());
      User user = null;
      while (it.hasNext()) {
        user = (User) it.next();
        if (!members.contains(user)) {
          list.add(user);
        }
      }
      return (User[]) list.toArray(new User[0]);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return new User[0];
  }

  /**
   * Copies currentGroup's members into an array; any failure is printed and yields an empty array,
   * as in getNonmembers.
   */
  public User[] getMembers() {
    try {
      ArrayList list = new ArrayList();
      Iterator it = userMgr.getUsersByGID(currentGroup.getID()).iterator();
      while (it.hasNext()) {
        list.add(it.next());
      }
      return (User[]) list.toArray(new User[0]);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return new User[0];
  }

  public Collection getAllGroups() throws AccountDataAccessException {
    Collection result = userMgr.getAllGroups();
    if (null == result) {
      result = new ArrayList();
    }
    return result;
  }

  public ServiceDescriptor[] getAllServiceDescriptors() throws
      AccountDataAccessException {
    return passport.getAllServiceDescriptors();
  }

  /**
   * Returns the resource IDs granted to currentGroup, not the whole service catalogue; a null
   * result becomes an empty array.
   */
  public String[] getAvailableServiceNames() throws
      AccountDataAccessException {
    Collection result = userMgr.getResourceIDSByGID(currentGroup.getID());
    if (null == result) {
      result = new ArrayList();
    }
    return (String[]) result.toArray(new String[0]);
  }

  public Collection getServices(String gid) throws AccountDataAccessException {
    Set result = userMgr.getResourceIDSByGID(gid);
    if (null == result) {
      return new ArrayList();
    }
    return result;
  }

  public Collection getServices() throws AccountDataAccessException {
    return getServices(currentGroup.getID());
  }

  public Resource getGroupService(String gid, String sid) throws
      AccountDataAccessException {
    return userMgr.getResourceByGIDSID(gid, sid);
  }

  public Resource getGroupService(String sid) throws
      AccountDataAccessException {
    return getGroupService(currentGroup.getID(), sid);
  }

  /**
   * Finds the first available descriptor whose name equals sid, loads that service and maps each
   * area name to its Area. An unknown sid yields an empty map, and two areas with the same name
   * keep only the later one.
   */
  public Map getAllAreasMap(String sid) throws AccountDataAccessException {
    HashMap areasMap = new HashMap();
    Service servicepack = null;
    Area[] areas = null;

    ServiceDescriptor[] allServiceDescriptors = passport.
        getAvailableServiceDescriptors();

    for (int i = 0; i < allServiceDescriptors.length; ++i) {
      if (sid.equals(allServiceDescriptors[i].getName())) {
        servicepack = passport.loadService(allServiceDescriptors[i].getName());
        areas = servicepack.allAreas();
        for (int j = 0; j < areas.length; ++j) {
          areasMap.put(areas[j].getName(), areas[j]);

        }
        break;
      }
    }

    return areasMap;
  }

  /**
   * False both when the service cannot be loaded and when it declares no areas.
   */
  public boolean hasArea(String serviceid) throws AccountDataAccessException {
    Area[] areas = null;
    Service servicepack = null;

    if (null != (servicepack = passport.loadService(serviceid))) {
      areas = servicepack.allAreas();
    }
    if (null == areas || 0 == areas.length) {
      return false;
    }
    return true;
  }

  /**
   * Reads the resource stored for currentGroup and this service and returns the operations it
   * holds in area arid.
   */
  public String[] getOperations(String sid, String arid) throws
      AccountDataAccessException {
    Resource s = userMgr.getResourceByGIDSID(currentGroup.getID(), sid);
    return s.getOperationsInArea(arid);
  }

  /**
   * Same operations as a set, for membership tests; duplicate names collapse into one entry.
   */
  public Set getOperationsNameSet(String sid, String arid) throws
      AccountDataAccessException {
    String[] allOpts = getOperations(sid, arid);
    HashSet opsSet = new HashSet();
    for (int i = 0; i < allOpts.length; ++i) {
      opsSet.add(allOpts[i]);
    }
    return opsSet;
  }

  /**
   * The check runs after ensureResource, so a missing userMgr stops the bean here with an
   * exception instead of at its first query.
   */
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
    _tempUsers = null;
    // Resetting to an empty array rather than null keeps updateServices working when the form
    // posts no serv parameter.
    _tempServices = new String[0]; // a form with no service ticked sends no serv
  }

  /**
   * When an action set isReload, stores defaultPage as the "right" runtime property and returns
   * the "reload-forward" outcome; otherwise returns null.
   */
  protected String altPage() {
    if (this.isReload) {
      passport.setRuntimeProperty("right", defaultPage);
      return "reload-forward";
    } else {
      return null;
    }
  }

  /**
   * A blank group lets the info form render for a new group; the builders treat the action type
   * "clear" as create mode.
   */
  public void clear() {
    currentGroup = new Group();
  }

  /**
   * Throws when currentGroup's ID already names a stored group, then builds a group whose ID is
   * the upper-cased name, e.g. "Sales" gives ID "SALES". On success the new group becomes
   * currentGroup and isReload is set; a false result from createGroup becomes an exception.
   */
  public void create() throws AccountDataAccessException {
    if (null != userMgr.getGroup(currentGroup.getID())) {
      throw new AccountDataAccessException("Unable to create group.");
    }
    Group g = new Group();
    g.setID(name.toUpperCase());
    g.setName(name);
    g.setDescription(description);
    if (userMgr.createGroup(g)) {
      currentGroup = g;
      setMsg("Create group sucessful.");
      this.isReload = true;
    } else {
      throw new AccountDataAccessException("Unable to create group.");
    }

  }

  /**
   * Throws when no group has the bound id, so later actions never run against a null currentGroup
   * after a failed load.
   */
  public void load() throws AccountDataAccessException {
    currentGroup = userMgr.getGroup(id);
    if (null == currentGroup) {
      throw new AccountDataAccessException("Unable to load group.");
    }
  }

  /**
   * Only name and description change; the ID is kept, so the stored group is updated in place.
   */
  public void updateInfo() throws AccountDataAccessException {
    if (null != currentGroup) {
      currentGroup.setName(this.name);
      currentGroup.setDescription(this.description);
      if (userMgr.updateGroup(currentGroup)) {
        setMsg("Update group sucessful.");
      } else {
        throw new AccountDataAccessException("Unable to update group.");
      }
    } else {
      throw new AccountDataAccessException(
          "Unable to update an uninitialized group.");
    }
  }

  /**
   * Makes currentGroup's services match _tempServices in two passes: it first removes each granted
   * service that is not ticked, then grants each ticked service that is not yet held. Example:
   * granted {A, B} with ticked {B, C} removes A, keeps B and adds C. isReload is set even when
   * nothing changes.
   */
  public void updateServices() throws AccountDataAccessException {
    this.isReload = true;
    if (_tempServices != null) {
      // remove services that are no longer selected
      Iterator it1 = getServices().iterator();
      while (it1.hasNext()) {
        String serv = (String) it1.next();
        boolean need_to_remove = true;

        for (int i = 0; i < _tempServices.length; i++)
        {
          if (serv.equals(_tempServices[i])) {
            need_to_remove = false;
          }
        }
        if (need_to_remove)  {
          userMgr.removeResourceFromGroup(currentGroup.getID(), serv);
        }
      }
      // grant newly selected services with empty areas and operations
      for (int i = 0; i < _tempServices.length; i++) {
        // The granted list is read again for each ticked service, after the removal pass has run.
        Iterator it2 = getServices().iterator();
        boolean need_to_add = true;
        while (it2.hasNext()) {
          String serv = (String) it2.next();
          if (serv.equals(_tempServices[i])) {
            need_to_add = false;
          }
        }
        if (need_to_add) {
          // A new grant starts with empty area and operation lists; areas are added later on the
          // service page through ServiceBean.selectAreas.
          Permission perm = new Permission();
          // IDGenerator makes the permission ID unique from a prefix that starts with the group
          // ID.
          String permId = IDGenerator.getUniqueID(currentGroup.getID() + "gFm");
          perm.setId(permId);
          perm.setGroupId(currentGroup.getID());
          perm.setServiceId(_tempServices[i]);
          perm.setAreasConcat("");
          perm.setOperationsConcat("");
          userMgr.addPermission(perm);
        }
      }
    }
  }

  /**
   * Throws when currentGroup's ID is no longer stored, so removeGroup is never called for a
   * missing group.
   */
  public void removeGroup() throws AccountDataAccessException {
    if (null == userMgr.getGroup(currentGroup.getID())) {
      throw new AccountDataAccessException("Unable to remove group.");
    }
    userMgr.removeGroup(currentGroup.getID());
    this.isReload = true;
  }

  /**
   * Adds each picked user ID to currentGroup; isReload is set even when nothing was picked.
   */
  public void selectMembers() throws AccountDataAccessException {
    this.isReload = true;
    if (selectedmembers != null) {
      for (int i = 0; i < selectedmembers.length; ++i) {
        userMgr.addUserIntoGroup(selectedmembers[i], currentGroup.getID());
      }
    }
  }

  /**
   * Removes each picked user ID from currentGroup; isReload is set even when nothing was picked.
   */
  public void deselectMembers() throws AccountDataAccessException {
    this.isReload = true;
    if (unselectedmembers != null) {
      for (int i = 0; i < unselectedmembers.length; ++i) {
        userMgr.removeUserFromGroup(unselectedmembers[i], currentGroup.getID());
      }
    }
  }
}
