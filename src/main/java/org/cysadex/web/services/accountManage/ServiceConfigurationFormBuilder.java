/*
 * Builds the Services form for a group from a GroupBean: a save-or-create button, a help button,
 * then one checkbox entry per service descriptor. An entry is ticked when its service name is
 * among the group's available service names. When the service has areas and the group holds a
 * resource for it, the entry also gets a configure link and nested area and operation entries,
 * with operations ticked from the bean's per-area name set. The build only reads data the bean
 * already holds.
 */
package org.cysadex.web.services.accountManage;

import java.util.Map;
import java.util.Set;

import org.cysadex.services.accountmgr.Group;
import org.cysadex.services.accountmgr.Resource;
import org.cysadex.services.servicemgr.Area;
import org.cysadex.services.servicemgr.Operation;
import org.cysadex.services.servicemgr.ServiceDescriptor;
import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.WebControlBuilder;
import org.cysadex.web.view.controls.jsStyle.AreaElement;
import org.cysadex.web.view.controls.jsStyle.ButtonElement;
import org.cysadex.web.view.controls.jsStyle.OperationElement;
import org.cysadex.web.view.controls.jsStyle.ServiceListElement;
import org.cysadex.web.view.controls.jsStyle.UIForm;

public class ServiceConfigurationFormBuilder   implements WebControlBuilder{

	@Override
	public WebControl build(GenericBean bean) throws Exception {
		
		GroupBean    gb  = (GroupBean)bean;
		Group        g   = gb.getCurrentGroup();
		// cbu is the application base alone and is used only for the service.wf link; bu appends
		// the GUI base and prefixes every image and help path.
		String       cbu = gb.getAppBase();
		String       bu  = gb.getAppBase() + gb.getGuiBase();
		
		//ui form
		UIForm uf        = new UIForm();
		uf.setCaption("Services");
		
		//main button
		ButtonElement be = new ButtonElement();
		// A last action of "clear" means a new group is being created, so the main button submits
		// 'create'; any other value, null included, submits 'updateServices'.
		if(!"clear".equals(gb.getLastActiontype())){
			be.setAction("javascript:validateForm('group_form','updateServices',reqA)");
			be.setName("save");
			be.setOffIcon(bu+"/images/English/btn_update.gif");
			be.setOnIcon(bu+"/images/English/btn_update_on.gif");      
			be.setAlt("Update service configurations");			
		}else{
			be.setAction("javascript:validateForm('group_form','create',reqA)");
			be.setName("save");
			be.setOffIcon(bu+"/images/English/btn_create.gif");
			be.setOnIcon(bu+"/images/English/btn_create_on.gif");     
			be.setAlt("Create a new group");			
		}
		
		uf.addAButton(be);
		
		//button
		be = new ButtonElement();
		be.setAction("javascript:top.topFrame.openSWHelpWindow('"+bu+"/help/English/help.jsp?right=admin_user.htm#group')");
        be.setName("help");
        be.setOffIcon(bu+"/images/English/btn_help.gif");
        be.setOnIcon(bu+"/images/English/btn_help_on.gif");    		
        be.setAlt("Help");    		
        uf.addAButton(be);
		        
		        
        ServiceDescriptor[] sds = gb.getAllServiceDescriptors();
        String[]           sns = gb.getAvailableServiceNames();
        
        ServiceListElement slle = null;
        AreaElement        ae   = null;
        OperationElement   oe   = null;
        
        for(int i=0;i<sds.length;i++){
        	
        	slle = new ServiceListElement();
        	String name = sds[i].getName();
        	slle.setCaption(name);
	        slle.setId(name);
	                      
	        slle.setIcon(gb.calculateURL(sds[i].getEnviromentParameter("ServiceProperty.Icon")));
	        slle.setName("serv");
	        slle.setValue(name);
	
	        // determine whether the service is checked by default.
	        if(contain(sns,name)){
	           	slle.setIsChecked(true);
	        }else{
	           	slle.setIsChecked(false);
	        }
	
	        slle.setIsSingle(false);
	
	        // if true, display the configuration button.
	        boolean isConfigurable = true;
	        // Every entry is flagged configurable and gets the edit icon; whether the button does
	        // anything depends on the action set below.
	        slle.setIsConfigurable(isConfigurable);
	        	slle.setConfigButtonIcon(bu+"/images/ico_edit.gif");
	        	
	        	Resource gr = gb.getGroupService(name);
	        	if(gb.hasArea(name) && null != gr){
	        		// For example, group ID g1 and service mail give cbu +
	        		// "/service.wf?actiontype=load&gid=g1&sid=mail".
	        		slle.setConfigButtonAction(cbu + "/service.wf?actiontype=load"
		       			+ "&gid=" + g.getID()
		       			+ "&sid=" + name);
	        		
	        		Map areaMap  = gb.getAllAreasMap(name);
	        		// Area names come from the group's resource, not the descriptor; each name is
	        		// then used as a key into areaMap to fetch the Area whose operations are
	        		// listed.
	        		String[] areas   = gr.getAllAreas();
	
	        		for(int j=0;j<areas.length;j++){
	        			ae = new AreaElement();
	        			ae.setName(areas[j]);
	        			ae.setIcon(gb.calculateURL(sds[i].getEnviromentParameter("ServiceProperty.Area.Icon")));
	
	        			Area a  = (Area)areaMap.get(areas[j]);
	        			Operation[] ops = a.getAllOperations();
	        			Set opsNameSet  = gb.getOperationsNameSet(name,areas[j]);
	
	        			for(int k=0;k<ops.length;k++){
	        				oe = new OperationElement();
	        				oe.setName(ops[k].getName());
	        				oe.setCheckedIcon(bu+"/images/checked.gif");
	        				oe.setUncheckedIcon(bu+"/images/unchecked.gif");
	        				// An operation shows as checked only if its name is in the set the
	        				// bean holds for this service and area.
	        				oe.setIsChecked(opsNameSet.contains(ops[k].getName()));
	
	        				ae.addASubcontrol(oe);
	        			}
	        			slle.addASubcontrol(ae);
	        		}
	        	}else{
	        		// Without areas or a group resource the entry gets a null action and no area
	        		// children.
	        		slle.setConfigButtonAction(null);
	        	}
	        
	        uf.addASubcontrol(slle);        	
        }
        
		return uf;
	}

	/**
	 * Returns true at the first element equal to str; since str is the receiver of equals, null
	 * elements never match, and an empty array gives false.
	 */
	private boolean contain(String[] ary, String str){
		  for(int i=0; i<ary.length; i++){
		    if(str.equals(ary[i])){
		      return true;
		    }
		  }
		  return false;
		}
	
}
