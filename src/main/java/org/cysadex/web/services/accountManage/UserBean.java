/*
 * Backs the user account pages: BeanRequestHandler fills the form fields through the setters, then
 * an action method loads, clears, creates or updates the user held in currentUser, or adds it to
 * or removes it from groups, all through userMgr. create, selectGroups and deselectGroups set
 * isReload, so altPage stores the default page under the runtime property right and returns
 * reload-forward. The group and resource getters read currentUser's id, so they need a loaded or
 * created user first.
 */
package org.cysadex.web.services.accountManage;

import java.util.ArrayList;
import java.util.Collection;

import org.cysadex.services.accountmgr.AccountDataAccessException;
import org.cysadex.services.accountmgr.Group;
import org.cysadex.services.accountmgr.Resource;
import org.cysadex.services.accountmgr.User;
import org.cysadex.services.servicemgr.ServiceDescriptor;

public class UserBean extends AccountBean {
  static final long serialVersionUID = 4711296382979764919L;
  // the password field holds this until the user types a new password
  private static final String PASSWORD_PLACEHOLDER = "**********************";
  private String id = "";
  private String pass = "";
  private String confirmpass = "";
  private String firstname = "";
  private String lastname = "";
  private String address1 = "";
  private String address2 = "";
  private String city = "";
  private String usstate = "";
  private String zipcode = "";
  private String country = "";
  private String telephonenumber = "";
  private String faxnumber = "";
  private String mobilenumber = "";
  private String email = "";
  private String language = "";
  private String description = "";
  /**
   * While null, fill leaves the user's default service as it is.
   */
  private String serv = null;
  private String[] selectedgroups = null;
  private String[] unselectedgroups = null;
  private User currentUser = null;

  public void setId(String s) { id = s; }
  public String getId() { return id; }
  public void setPass(String s) { pass = s; }
  public void setConfirmpass(String s) { confirmpass = s; }
  public void setFirstname(String s) { firstname = s; }
  public void setLastname(String s) { lastname = s; }
  public void setAddress1(String s) { address1 = s; }
  public void setAddress2(String s) { address2 = s; }
  public void setCity(String s) { city = s; }
  public void setUsstate(String s) { usstate = s; }
  public void setZipcode(String s) { zipcode = s; }
  public void setCountry(String s) { country = s; }
  public void setTelephonenumber(String s) { telephonenumber = s; }
  public void setFaxnumber(String s) { faxnumber = s; }
  public void setMobilenumber(String s) { mobilenumber = s; }
  public void setEmail(String s) { email = s; }
  public void setLanguage(String s) { language = s; }
  public void setDescription(String s) { description = s; }
  public void setServ(String s) { serv = s; }
  public void setSelectedgroups(String[] s) { selectedgroups = s; }
  public void setUnselectedgroups(String[] s) { unselectedgroups = s; }

  public User getCurrentUser() {
    return currentUser;
  }

  public ServiceDescriptor[] getAllServiceDescriptors() {
    return passport.getAllServiceDescriptors();
  }

  public Resource getUserService(String sid) throws AccountDataAccessException {
    // Requires currentUser to be set by load, create or clear, because its id is read directly.
    return userMgr.getUserResource(currentUser.getID(), sid);
  }

  public Group[] getMyGroups() throws AccountDataAccessException {
    Collection groups = userMgr.getGroupsByUID(currentUser.getID());
    return (Group[]) groups.toArray(new Group[0]);
  }

  public Group[] getNotMyGroups() throws AccountDataAccessException {
    ArrayList list = new ArrayList(userMgr.getAllGroups());
    // removeAll matches the user's groups against all groups with Group.equals; the result keeps
    // the order of getAllGroups.
    list.removeAll(userMgr.getGroupsByUID(currentUser.getID()));
    return (Group[]) list.toArray(new Group[0]);
  }

  /**
   * If ensureResource leaves userMgr null, init throws, and the handler shows this message with
   * the ERR state.
   */
  protected void init() throws Exception {
    ensureResource();
    if (null == userMgr) {
      throw new Exception("User manager is null.");
    }
  }

  protected void destroy() {
    userMgr = null;
  }

  protected String altPage() {
    if (this.isReload) {
      // Stores the default page under right before the reload, so the page behind reload-forward
      // can read it back.
      passport.setRuntimeProperty("right", defaultPage);
      return "reload-forward";
    }
    return null;
  }

  /**
   * Copies every form field except id and password onto u, so empty fields overwrite the stored
   * values.
   */
  private void fill(User u) {
    u.setFirstName(firstname);
    u.setLastName(lastname);
    u.setAddress1(address1);
    u.setAddress2(address2);
    u.setCity(city);
    u.setState(usstate);
    u.setZipCode(zipcode);
    u.setCountry(country);
    u.setTelephoneNumber(telephonenumber);
    u.setFaxNumber(faxnumber);
    u.setCellphoneNumber(mobilenumber);
    u.setEMail(email);
    u.setLanguageSet(language);
    u.setDescription(description);
    if (null != serv) {
      u.setDefaultService(serv);
    }
  }

  public void load() throws AccountDataAccessException {
    currentUser = userMgr.getUser(id);
    if (null == currentUser) {
      throw new AccountDataAccessException("Unable to load user.");
    }
  }

  public void clear() {
    // The new user has no id from this bean, and update refuses a user whose id is null.
    currentUser = new User();
  }

  public void create() throws AccountDataAccessException {
    // Checked before anything is built, so a mismatch writes nothing.
    if (!pass.equals(confirmpass)) {
      throw new AccountDataAccessException("The password and its confirmation differ.");
    }
    User u = new User();
    u.setID(id);
    fill(u);
    u.setPassword(pass, true);
    if (!userMgr.createUser(u)) {
      throw new AccountDataAccessException("Unable to create user.");
    }
    // currentUser is set only after createUser succeeds.
    currentUser = u;
    setMsg("Create user sucessful.");
    this.isReload = true;
  }

  public void update() throws AccountDataAccessException {
    if (null == currentUser || null == currentUser.getID()) {
      throw new AccountDataAccessException("Unable to update an uninitialized user.");
    }
    // The form shows PASSWORD_PLACEHOLDER; while pass still equals it, the stored password is
    // kept, and otherwise pass must match confirmpass.
    if (!PASSWORD_PLACEHOLDER.equals(pass)) {
      if (!pass.equals(confirmpass)) {
        throw new AccountDataAccessException("The password and its confirmation differ.");
      }
      currentUser.setPassword(pass, true);
    }
    fill(currentUser);
    if (userMgr.updateUser(currentUser)) {
      setMsg("Update user sucessful.");
    } else {
      throw new AccountDataAccessException("Unable to update user.");
    }
  }

  public void selectGroups() throws AccountDataAccessException {
    // isReload is set first, so the page reloads even when no groups were chosen; groups added
    // before a failing call stay added.
    this.isReload = true;
    if (selectedgroups != null) {
      for (int i = 0; i < selectedgroups.length; ++i) {
        userMgr.addUserIntoGroup(currentUser.getID(), selectedgroups[i]);
      }
    }
  }

  public void deselectGroups() throws AccountDataAccessException {
    // Same as selectGroups, for removals: any removal done before a failing call remains.
    this.isReload = true;
    if (unselectedgroups != null) {
      for (int i = 0; i < unselectedgroups.length; ++i) {
        userMgr.removeUserFromGroup(currentUser.getID(), unselectedgroups[i]);
      }
    }
  }
}
