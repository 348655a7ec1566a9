/*
 * Builds the area selector for one service granted to one group, using the _sid and _gid already
 * bound on ServiceBean. Areas held in the group's resource fill the members box, the service's
 * other areas fill the nonmembers box, and the arrows submit selectAreas and deselectAreas. Unlike
 * the group builders, it submits through submitForm rather than validateForm.
 */
package org.cysadex.web.services.accountManage;

import org.cysadex.web.applicationContainer.SelectorItem;
import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.WebControlBuilder;
import org.cysadex.web.view.controls.jsStyle.ButtonElement;
import org.cysadex.web.view.controls.jsStyle.UISelector;

public class ServiceAreaInfoBuilder implements WebControlBuilder {
  public ServiceAreaInfoBuilder() {
  }

  public WebControl build(GenericBean controller) throws Exception {
    // The cast means only a ServiceBean can drive this builder.
    ServiceBean serviceBean = (ServiceBean) controller;
    String appRoot = serviceBean.getAppBase() + serviceBean.getGuiBase();
    UISelector uiselector = new UISelector();
    uiselector.setName("areas");
    uiselector.setCaption("Areas");
    uiselector.setNote("");
    uiselector.setAddIcon(appRoot + "/images/right_arrow.gif");
    uiselector.setAddAction("javascript:submitForm('service_form','selectAreas')");
    uiselector.setSelectedBoxCaption("Members");
    uiselector.setRemoveIcon(appRoot + "/images/left_arrow.gif");
    uiselector.setRemoveAction(
        "javascript:submitForm('service_form','deselectAreas')"
        );
    uiselector.setUnselectedBoxCaption("Nonmembers");

    // Both item lists come back as empty arrays when the bean's lookup fails, so a pair with no
    // stored resource shows two empty boxes.
    SelectorItem[] selecteditems = serviceBean.allSelectedItems();
    uiselector.setSelectedItems(selecteditems);

    SelectorItem[] unselecteditems = serviceBean.allUnselctedItems();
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
