/*
 * Builds the two-box user selector for a group. The members box is filled from
 * GroupBean.getMembers, the nonmembers box from getNonmembers, and the add and remove arrows
 * submit selectMembers and deselectMembers through validateForm. In create mode (last action
 * "clear") it returns an empty DummyControl, because the group is not stored yet and its members
 * cannot be read.
 */
package org.cysadex.web.services.accountManage;

import org.cysadex.services.accountmgr.User;
import org.cysadex.web.applicationContainer.SelectorItem;
import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.WebControlBuilder;
import org.cysadex.web.view.controls.jsStyle.ButtonElement;
import org.cysadex.web.view.controls.jsStyle.DummyControl;
import org.cysadex.web.view.controls.jsStyle.UISelector;

public class GroupUserInfoBuilder implements WebControlBuilder {
  public GroupUserInfoBuilder() {
  }

  public WebControl build(GenericBean controller) throws Exception {
    GroupBean groupBean = (GroupBean) controller;

    if ("clear".equals(groupBean.getLastActiontype())) {
      return new DummyControl();
    }
    String appRoot = groupBean.getAppBase() + groupBean.getGuiBase();
    UISelector uiselector = new UISelector();
    uiselector.setName("members");
    uiselector.setNote("users");
    uiselector.setCaption("Users");
    uiselector.setNote(
        "Note: If you remove a user from a group and they are currently logged in, they will be logged out of the system."
        );
    uiselector.setAddIcon(appRoot + "/images/right_arrow.gif");
    // The add arrow moves users picked in the nonmembers box into the group by running
    // selectMembers.
    uiselector.setAddAction("javascript:validateForm('group_form','selectMembers',reqA)");
    uiselector.setAddCaption("Add users");
    uiselector.setSelectedBoxCaption("Members");
    uiselector.setRemoveIcon(appRoot + "/images/left_arrow.gif");
    // The remove arrow runs deselectMembers on the users picked in the members box.
    uiselector.setRemoveAction(
        "javascript:validateForm('group_form','deselectMembers',reqA)"
        );
    uiselector.setRemoveCaption("Remove users");
    uiselector.setUnselectedBoxCaption("Nonmembers");

    User[] members = groupBean.getMembers();
    // The user ID serves as both the item ID and the shown value, so each pick names the user ID
    // that selectMembers and deselectMembers pass to userMgr.
    SelectorItem[] selecteditems = new SelectorItem[members.length];
    for (int i = 0; i < members.length; ++i) {
      selecteditems[i] = new SelectorItem();
      selecteditems[i].setId(members[i].getID());
      selecteditems[i].setValue(members[i].getID());
    }
    uiselector.setSelectedItems(selecteditems);

    // getNonmembers returns an empty array on any failure, so this box can be empty while the page
    // still renders.
    User[] nonmembers = groupBean.getNonmembers();
    SelectorItem[] unselecteditems = new SelectorItem[nonmembers.length];
    for (int i = 0; i < nonmembers.length; ++i) {
      unselecteditems[i] = new SelectorItem();
      unselecteditems[i].setId(nonmembers[i].getID());
      unselecteditems[i].setValue(nonmembers[i].getID());
    }
    uiselector.setUnselectedItems(unselecteditems);

    ButtonElement help = new ButtonElement();
    help.setAction(
        "javascript:top.topFrame.openSWHelpWindow('" + appRoot +
        "/help/English/help.jsp?right=admin_user.htm#group')");
    help.setName("help");
    help.setOffIcon(appRoot + "/images/English/btn_help.gif");
    help.setOnIcon(appRoot + "/images/English/btn_help_on.gif");
    help.setAlt("Help");
    uiselector.addAButton(help);

    return uiselector;
  }
}
