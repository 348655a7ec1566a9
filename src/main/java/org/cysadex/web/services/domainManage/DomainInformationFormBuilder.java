/*
 * Builds the widget tree for viewing or editing one domain's basic information. build takes its
 * data from a DomainInformationBean. It adds an error banner when needed, then a form with the
 * primary key field and one control for each display column, then a save button and a help button.
 * Field ids and names are "datas_" followed by the column name. The save button submits the
 * "domainInformation" form with the action create or update, depending on the domain's action.
 */
package org.cysadex.web.services.domainManage;

import org.cysadex.services.domainMgr.Domain;
import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.WebControlBuilder;
import org.cysadex.web.view.controls.jsStyle.ButtonElement;
import org.cysadex.web.view.controls.jsStyle.TextAreaElement;
import org.cysadex.web.view.controls.jsStyle.TextField;
import org.cysadex.web.view.controls.jsStyle.UIForm;
import org.cysadex.web.view.controls.jsStyle.WebControlGroup;
import org.cysadex.web.view.controls.jsStyle.misc.MessageDisplayingBanner;

/**
 * This is a builder of widgets needed displaying basic information of a specified domain in GUI.
 */
public class DomainInformationFormBuilder implements WebControlBuilder
{
	public WebControl build(GenericBean bean) throws Exception {
		// The bean must be a DomainInformationBean, or the cast throws ClassCastException.
		DomainInformationBean dibean = (DomainInformationBean) bean;
		// The application base and GUI base are joined, and this prefix is used for every image
		// and help path below.
		String base = dibean.getAppBase() + dibean.getGuiBase();
		Domain domain = dibean.getCurrentDomain();
		
		WebControlGroup root = new WebControlGroup();
		
		// display message, if any
		if( (-1) == dibean.getState() ){
			MessageDisplayingBanner msg = new MessageDisplayingBanner();
			msg.setText( dibean.getMsg() );
			msg.setColor("#cc0000");
			root.addASubcontrol(msg);
		}
		
		UIForm uiform = new UIForm();
		uiform.setCaption("Basic Information");
		
		// display the primary key first; it is read-only unless the domain is being created
		TextField primaryKeyField = new TextField();
		primaryKeyField.setTitle("Domain ID");
		primaryKeyField.setId("datas_id");
		primaryKeyField.setName("datas_id");
		// The value is looked up under the domain's primary key and cast to String, so a value of
		// another type throws ClassCastException.
		primaryKeyField.setValue( (String)domain.get(domain.getPrimaryKey()) );
		if( Domain.CREATE != domain.getAction() )
			primaryKeyField.setIsReadOnly(true);
		uiform.addASubcontrol(primaryKeyField);
		
		// These three arrays are read in parallel by index, so title and type must each be at
		// least as long as names.
		String names[] = domain.displayColumns();
		String title[] = domain.displayColumnNames();
		String type[] = domain.displayControlElements();
		Object ddaObj = null;
		UIForm groupForm = null;
		for(int i=0;i<names.length;i++)
		{
			// Only the types "text field" and "text area" produce a control; a column of any other
			// type gets no widget in the form.
			if("text field".equals(type[i])){
				TextField textField = new TextField();
				textField.setTitle( title[i] );
				textField.setId( "datas_" + names[i] );
				textField.setName( "datas_" + names[i] );
				textField.setValue( (String)domain.get(names[i]) );
				uiform.addASubcontrol(textField);
			}
			else if( "text area".equals(type[i]) ){
				TextAreaElement textArea = new TextAreaElement();
				textArea.setTitle( title[i] );
				textArea.setId( "datas_" + names[i] );
				textArea.setName( "datas_" + names[i] );
				textArea.setValue( (String)domain.get(names[i]) );
				uiform.addASubcontrol(textArea);
			}
		}
		
		// The form is added after the banner. Buttons added to uiform later still appear, because
		// root holds the same object.
		root.addASubcontrol(uiform);
		
		ButtonElement bes = new ButtonElement();
		// When creating, the button submits with "create"; in every other action it submits with
		// "update". Both buttons use the name "save".
		if( Domain.CREATE == domain.getAction() ){
			bes.setAction("javascript:submitForm('domainInformation','create')");
			bes.setAlt("Create domain");
			bes.setName("save");
			bes.setOffIcon(base + "/images/English/btn_create.gif");
			bes.setOnIcon(base + "/images/English/btn_create_on.gif");
			uiform.addAButton(bes);
		}
		else{
			bes.setAction("javascript:submitForm('domainInformation','update')");
			bes.setAlt("Update domain information");
			bes.setName("save");
			bes.setOffIcon(base + "/images/English/btn_update.gif");
			bes.setOnIcon(base + "/images/English/btn_update_on.gif");
			uiform.addAButton(bes);
		}
		// A fresh instance is needed, so that setting up the help button does not overwrite the
		// save button already added.
		bes = new ButtonElement();
		bes.setAction("javascript:top.topFrame.openSWHelpWindow('" + base
				+ "/help/English/help.jsp?right=schedule.htm#project')");
		bes.setName("help");
		bes.setOffIcon(base + "/images/English/btn_help.gif");
		bes.setOnIcon(base + "/images/English/btn_help_on.gif");
		bes.setAlt("Help");
		uiform.addAButton(bes);
		
		return root;
	}
}
