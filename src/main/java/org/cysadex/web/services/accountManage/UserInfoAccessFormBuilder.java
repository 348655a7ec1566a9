/*
 * Builds the Basic Information form for the UserBean's current user. A last action of "clear"
 * marks creation: the update button is left out, the username is editable and both password fields
 * start empty. In any other case the form gets an update button that submits 'update', shows the
 * username read-only and fills the password fields with a fixed mask in place of the stored
 * password. The contact fields copy the user's values one to one, with display sizes given as
 * strings.
 */
package org.cysadex.web.services.accountManage;

import org.cysadex.services.accountmgr.User;
import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.WebControlBuilder;
import org.cysadex.web.view.controls.jsStyle.ButtonElement;
import org.cysadex.web.view.controls.jsStyle.PassElement;
import org.cysadex.web.view.controls.jsStyle.SelectElement;
import org.cysadex.web.view.controls.jsStyle.TextAreaElement;
import org.cysadex.web.view.controls.jsStyle.TextField;
import org.cysadex.web.view.controls.jsStyle.UIForm;

public class UserInfoAccessFormBuilder   implements WebControlBuilder{

	@Override
	public WebControl build(GenericBean bean) throws Exception {
		UserBean     ub  = (UserBean)bean;
		User         u   = ub.getCurrentUser();
		String       bu  = ub.getAppBase()+ub.getGuiBase();
		
		UIForm uf        = new UIForm();
		uf.setCaption("Basic Information");
		
		ButtonElement be = null;
		
		TextField    tf  = null;
		PassElement  pe  = null;		
		
		SelectElement se = null;
		
		TextAreaElement tae = null;
		
		// While creating, only the help button is added, so the form itself offers no save button
		// here.
		if(!"clear".equals(ub.getLastActiontype())){
			be = new ButtonElement();
			be.setAction("javascript:validateForm('user_form','update',reqA)");
			be.setName("save");
			be.setOffIcon(bu+"/images/English/btn_update.gif");
			be.setOnIcon(bu+"/images/English/btn_update_on.gif");
			be.setAlt("Update user information");
			uf.addAButton(be);
		}
		
		be = new ButtonElement();
		be.setAction("javascript:top.topFrame.openSWHelpWindow('"+bu+
				 "/help/English/help.jsp?right=admin_user.htm#group')");
		be.setName("help");
		be.setOffIcon(bu+"/images/English/btn_help.gif");
		be.setOnIcon(bu+"/images/English/btn_help_on.gif");
		be.setAlt("Help");
		uf.addAButton(be);		
		

		tf = new TextField();
		tf.setTitle("Username");
		tf.setId("username");
		tf.setName("id");
		tf.setValue(u.getID());
		// The username is the account ID, so it can be typed only during creation; on edit it is
		// shown but cannot be changed.
		if("clear".equals(ub.getLastActiontype())){
			tf.setIsReadOnly(false);
		}else{
			tf.setIsReadOnly(true);
		}
		uf.addASubcontrol(tf);

		// Both password boxes get the same value so they start out matching; the mask is a
		// constant, not derived from the user.
		String str = "**********************";
		if("clear".equals(ub.getLastActiontype()))str = "";
		pe = new PassElement();
		pe.setTitle("Password");
		pe.setId("pass");
		pe.setName("pass");
		pe.setValue(str);
		uf.addASubcontrol(pe);

		pe = new PassElement();
		pe.setTitle("Confirm password &nbsp;&nbsp;");
		pe.setId("confirmpass");
		pe.setName("confirmpass");
		pe.setValue(str);
		uf.addASubcontrol(pe);

		tf = new TextField();
		tf.setTitle("First name");
		tf.setId("firstname");
		tf.setName("firstname");
		tf.setValue(u.getFirstName());
		uf.addASubcontrol(tf);

		tf = new TextField();
		tf.setTitle("Last name");
		tf.setId("lastname");
		tf.setName("lastname");
		tf.setValue(u.getLastName());
		uf.addASubcontrol(tf);

		tf = new TextField();
		tf.setTitle("Address 1");
		tf.setId("address1");
		tf.setName("address1");
		tf.setValue(u.getAddress1());
		tf.setSize("30");
		uf.addASubcontrol(tf);

		tf = new TextField();
		tf.setTitle("Address 2");
		tf.setId("address2");
		tf.setName("address2");
		tf.setValue(u.getAddress2());
		tf.setSize("30");
		uf.addASubcontrol(tf);

		tf = new TextField();
		tf.setTitle("City");
		tf.setId("city");
		tf.setName("city");
		tf.setValue(u.getCity());
		tf.setSize("25");
		uf.addASubcontrol(tf);
		
		tf = new TextField();
		tf.setTitle("State");
		tf.setId("usstate");
		tf.setName("usstate");
		tf.setValue(u.getState());
		tf.setSize("25");
		uf.addASubcontrol(tf);
		
		tf = new TextField();
		tf.setTitle("Post Code");
		tf.setId("zipcode");
		tf.setName("zipcode");
		tf.setValue(u.getZipCode());
		tf.setSize("10");
		// Post code is the only field with a length cap: display size and maximum length are both
		// 10 characters.
		tf.setMaxLength("10");
		uf.addASubcontrol(tf);		

		tf = new TextField();
		tf.setTitle("Country");
		tf.setId("country");
		tf.setName("country");
		tf.setValue(u.getCountry());
		tf.setSize("25");
		uf.addASubcontrol(tf);

		tf = new TextField();
		tf.setTitle("Telephone number");
		tf.setId("telephonenumber");
		tf.setName("telephonenumber");
		tf.setValue(u.getTelephoneNumber());
		tf.setSize("15");
		uf.addASubcontrol(tf);

		tf = new TextField();
		tf.setTitle("Fax number");
		tf.setId("faxnumber");
		tf.setName("faxnumber");
		tf.setValue(u.getFaxNumber());
		tf.setSize("15");
		uf.addASubcontrol(tf);

		tf = new TextField();
		tf.setTitle("Mobile number");
		tf.setId("mobilenumber");
		tf.setName("mobilenumber");
		tf.setValue(u.getCellphoneNumber());
		tf.setSize("15");
		uf.addASubcontrol(tf);

		tf = new TextField();
		tf.setTitle("Email address");
		tf.setId("email");
		tf.setName("email");
		tf.setValue(u.getEMail());
		tf.setSize("25");
		uf.addASubcontrol(tf);

		// Language offers a single option, English, which is also preselected; the user's data is
		// not read for this field.
		se = new SelectElement();
		se.setTitle("Language Set");
		se.setId("language");
		se.setName("language");
		se.setSelectedValue("English");
		se.setValues(new String[]{"English"});
		uf.addASubcontrol(se);
		
		// Description uses a text area rather than a text field.
		tae = new TextAreaElement();
		tae.setTitle("Description");
		tae.setId("description");
		tae.setName("description");
		tae.setValue(u.getDescription());
		uf.addASubcontrol(tae);
		
		return uf;
		
	}

}
