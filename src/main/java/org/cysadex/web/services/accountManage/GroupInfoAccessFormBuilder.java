/*
 * Builds the "Basic Information" form for GroupBean's currentGroup and switches between create and
 * edit mode on the bean's last action type. After "clear" the name field is editable and no update
 * button is shown. Otherwise the name is read-only and the update button submits updateInfo. A
 * hidden field posts the group ID back under the name "id", which GroupBean binds through setId.
 */
package org.cysadex.web.services.accountManage;

import org.cysadex.services.accountmgr.Group;
import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.WebControlBuilder;
import org.cysadex.web.view.controls.jsStyle.ButtonElement;
import org.cysadex.web.view.controls.jsStyle.HiddenField;
import org.cysadex.web.view.controls.jsStyle.TextAreaElement;
import org.cysadex.web.view.controls.jsStyle.TextField;
import org.cysadex.web.view.controls.jsStyle.UIForm;

public class GroupInfoAccessFormBuilder implements WebControlBuilder {
  public GroupInfoAccessFormBuilder() {
  }

  /**
   * The cast means only a GroupBean can drive this builder, and a null currentGroup fails at the
   * first getID call.
   */
  public WebControl build(GenericBean controller) throws Exception {
    GroupBean groupBean = (GroupBean) controller;
    Group group = groupBean.getCurrentGroup();
    // Application base plus GUI base forms the prefix for every icon and help path below.
    String appRoot = groupBean.getAppBase() + groupBean.getGuiBase();
    UIForm uiform = new UIForm();
    uiform.setCaption("Basic Information");
    // The update button appears only in edit mode, because a group being created is not stored yet
    // and has nothing to update.
    if (!"clear".equals(groupBean.getLastActiontype())) {
      ButtonElement b = new ButtonElement();
      b.setAction("javascript:validateForm('group_form','updateInfo',reqA)");
      b.setName("save");
      b.setOffIcon(appRoot + "/images/English/btn_update.gif");
      b.setOnIcon(appRoot + "/images/English/btn_update_on.gif");
      b.setAlt("Update group information");
      uiform.addAButton(b);
    }
    ButtonElement b2 = new ButtonElement();
    b2.setAction(
        "javascript:top.topFrame.openSWHelpWindow('" + appRoot +
        "/help/English/help.jsp?right=admin_user.htm#group')");
    b2.setName("help");
    b2.setOffIcon(appRoot + "/images/English/btn_help.gif");
    b2.setOnIcon(appRoot + "/images/English/btn_help_on.gif");
    b2.setAlt("Help");
    uiform.addAButton(b2);
    HiddenField id = new HiddenField();
    id.setName("id");
    id.setValue(group.getID());
    uiform.addASubcontrol(id);
    TextField name = new TextField();
    name.setTitle("Group Name");
    name.setName("name");
    name.setValue(group.getName());
    // The name can be typed only in create mode, since create derives the group ID from it and
    // updateInfo never changes the ID.
    if ("clear".equals(groupBean.getLastActiontype())) {
      name.setIsReadOnly(false);
    } else {
      name.setIsReadOnly(true);
    }
    uiform.addASubcontrol(name);
    TextAreaElement descr = new TextAreaElement();
    descr.setTitle("Description");
    descr.setId("description");
    descr.setName("description");
    descr.setValue(group.getDescription());
    uiform.addASubcontrol(descr);
    return uiform;
  }
}
