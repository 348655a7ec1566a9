/*
 * Builds the group membership selector for the user page, or an empty DummyControl while a new
 * user is being created. Groups the user belongs to fill the selected box and the remaining groups
 * fill the unselected box, both taken from the UserBean. The arrow buttons submit the user form
 * with 'selectGroups' or 'deselectGroups', and a help button is added last.
 */
package org.cysadex.web.services.accountManage;

import org.cysadex.services.accountmgr.Group;
import org.cysadex.web.applicationContainer.SelectorItem;
import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.WebControlBuilder;
import org.cysadex.web.view.controls.jsStyle.ButtonElement;
import org.cysadex.web.view.controls.jsStyle.DummyControl;
import org.cysadex.web.view.controls.jsStyle.UISelector;

public class UserGroupInfoBuilder  implements WebControlBuilder{

	@Override
	public WebControl build(GenericBean bean) throws Exception {
		UserBean userBean = (UserBean)bean;
		
		//nothing to show while creating a new user
		if("clear".equals(userBean.getLastActiontype()))
			return new DummyControl();		
		
		//base
		String bu  = userBean.getAppBase() +userBean.getGuiBase();
		
		UISelector uis = new UISelector();
		uis.setName("groups");
		uis.setNote("grpops");
		
		uis.setCaption("Groups");
		uis.setNote("Note: If you remove a user from a group and they are currently logged in, they will be logged out of the system.");
		
		uis.setAddIcon(bu+"/images/right_arrow.gif");
		uis.setAddAction("javascript:validateForm('user_form','selectGroups',reqA)");
		uis.setAddCaption("Join groups");
		
		uis.setSelectedBoxCaption("Member Of:");
		
		uis.setRemoveIcon(bu+"/images/left_arrow.gif");
		uis.setRemoveAction("javascript:validateForm('user_form','deselectGroups',reqA)");
		uis.setRemoveCaption("Leave groups");
		
		uis.setUnselectedBoxCaption("Not a Member Of:");
		
		Group[]        temp = null;
		SelectorItem[] sis   = null;
		
		
		// Each group becomes an item whose id and value are both the group ID, so the submitted
		// value names the group; an empty array yields an empty list.
		temp  = userBean.getMyGroups();
		sis   = new SelectorItem[temp.length];
		for(int i=0;i<temp.length;i++){
			sis[i] = new SelectorItem();
			sis[i].setId(temp[i].getID());
			sis[i].setValue(temp[i].getID());
		}
		uis.setSelectedItems(sis);
		
		// Same mapping, for groups the user is not a member of.
		temp  = userBean.getNotMyGroups();
		sis   = new SelectorItem[temp.length];
		for(int i=0;i<temp.length;i++){
			sis[i] = new SelectorItem();
			sis[i].setId(temp[i].getID());
			sis[i].setValue(temp[i].getID());
		}
		uis.setUnselectedItems(sis);
		
		ButtonElement be = new ButtonElement();
		be.setAction("javascript:top.topFrame.openSWHelpWindow('"+bu+
				 "/help/English/help.jsp?right=admin_user.htm#group')");
		be.setName("help");
		be.setOffIcon(bu+"/images/English/btn_help.gif");
		be.setOnIcon(bu+"/images/English/btn_help_on.gif");
		be.setAlt("Help");
		uis.addAButton(be);		
		
		return uis;
	}

}
