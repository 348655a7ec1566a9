/*
 * Builds the Operations form for a ServiceBean. The form has a save button that submits
 * service_form with updateOperations, a help button, and one area element for each area name from
 * the bean. Each area element lists every operation that area defines. An operation is checked
 * when its name is in the bean's operation name set for that area, so the form shows all possible
 * operations and marks the ones granted.
 */
package org.cysadex.web.services.accountManage;

import java.util.Map;
import java.util.Set;

import org.cysadex.services.servicemgr.Area;
import org.cysadex.services.servicemgr.Operation;
import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.WebControlBuilder;
import org.cysadex.web.view.controls.jsStyle.AreaElement;
import org.cysadex.web.view.controls.jsStyle.ButtonElement;
import org.cysadex.web.view.controls.jsStyle.OperationElement;
import org.cysadex.web.view.controls.jsStyle.UIForm;

public class AreaConfigurationFormBuilder implements WebControlBuilder{

	@Override
	public WebControl build(GenericBean bean)
		throws Exception
	{
		ServiceBean sb=(ServiceBean)bean;
		String codeBase=sb.getAppBase()+sb.getGuiBase();

		UIForm uf=new UIForm();
		uf.setCaption("Operations");
		ButtonElement be=new ButtonElement();
		be.setAction("javascript:submitForm('service_form','updateOperations')");
		be.setName("save");
		be.setOffIcon(codeBase+"/images/English/btn_save.gif");
		be.setOnIcon(codeBase+"/images/English/btn_save_on.gif");
		be.setAlt("Save change for operations");
		uf.addAButton(be);
		//help button
		be=new ButtonElement();
		be.setAction("javascript:top.topFrame.openSWHelpWindow('"+codeBase+"/help/English/help.jsp?right=admin_user.htm#group')");
		be.setName("help");
		be.setOffIcon(codeBase+"/images/English/btn_help.gif");
		be.setOnIcon(codeBase+"/images/English/btn_help_on.gif");
		be.setAlt("Help");
		uf.addAButton(be);

		//calculate the all areas
		String[] areas=sb.getAreas();
		Operation[] allOperations=null;
		Area area=null;
		AreaElement ae=null;
		OperationElement oe=null;
		Set oset=null;
		Map ss=sb.getAllAreasMap();
        for(int i=0;i<areas.length;i++)
        {
        	ae=new AreaElement();
        	ae.setName(areas[i]);
        	ae.setIcon(codeBase+"/images/serv_report.gif");
        	
        	// Each name from getAreas must be a key of getAllAreasMap; a missing key gives null,
        	// and this call throws out of build.
        	allOperations=((Area)ss.get(areas[i])).getAllOperations();
        	oset=sb.getOperationsNameSet(areas[i]);
        	for(int j=0;j<allOperations.length;j++)
        	{
               oe=new OperationElement();
               oe.setName(allOperations[j].getName());
               // All operations of one area share the name operationMap_ plus the area name, for
               // example operationMap_reports for the area reports.
               oe.setAreaname("operationMap_"+areas[i]);
               oe.setCheckedIcon(codeBase+"/images/checked.gif");
               oe.setUncheckedIcon(codeBase+"/images/unchecked.gif");
               oe.setIsReadOnly(false);
               oe.setIsChecked(oset.contains(allOperations[j].getName()));
               ae.addASubcontrol(oe);
        	}
        	uf.addASubcontrol(ae);
        }
		return uf;		
	}
	
	/**
	 * Scans in order and returns true at the first element equal to area; an empty array gives
	 * false, and a null area throws.
	 */
	private boolean contain(final String[] areas,final String area)
	{
		for(int i=0;i<areas.length;i++)
		{
			if(area.equals(areas[i]))
				return true;
		}
		return false;
	}

}
