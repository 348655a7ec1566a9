/*
 * Builds the Set Default Page form for a UserBean. The save button either creates or updates,
 * depending on whether the last action was clear, and a help button follows it. The form has one
 * service entry for each service descriptor, checked when it matches the current user's default
 * service. If the user holds that service as a resource, the entry lists its areas and their
 * operations. jsString escapes the user id before it is placed inside the quoted JavaScript
 * argument of the create action.
 */
package org.cysadex.web.services.accountManage;

import org.cysadex.services.accountmgr.Resource;
import org.cysadex.services.accountmgr.User;
import org.cysadex.services.servicemgr.ServiceDescriptor;
import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.WebControlBuilder;
import org.cysadex.web.view.controls.jsStyle.AreaElement;
import org.cysadex.web.view.controls.jsStyle.ButtonElement;
import org.cysadex.web.view.controls.jsStyle.OperationElement;
import org.cysadex.web.view.controls.jsStyle.ServiceListElement;
import org.cysadex.web.view.controls.jsStyle.UIForm;

public class DefaultServiceSetupFormBuilder implements WebControlBuilder{

	@Override
	public WebControl build(GenericBean bean)
		throws Exception
	{
		UserBean sb=(UserBean)bean;
		String codeBase=sb.getAppBase()+sb.getGuiBase();
		User cu=sb.getCurrentUser();

		UIForm uf=new UIForm();
		uf.setCaption("Set Default Page");
		ButtonElement be=new ButtonElement();
		// After a clear action, the button creates a user and passes the escaped id as an extra
		// validateForm argument; otherwise it updates the existing user's default service.
		if("clear".equals(sb.getLastActiontype()))
		{
			String id=sb.getId();
			be.setAction("javascript:validateForm('user_form','create',reqA,'"+jsString(id)+"')");
			be.setName("save");
			be.setOffIcon(codeBase+"/images/English/btn_create.gif");
			be.setOnIcon(codeBase+"/images/English/btn_create_on.gif");
			be.setAlt("Create a new user");
		}
		else
		{
			be.setAction("javascript:validateForm('user_form','update',reqA)");
			be.setName("save");
			be.setOffIcon(codeBase+"/images/English/btn_update.gif");
			be.setOnIcon(codeBase+"/images/English/btn_update_on.gif");
			be.setAlt("Update user default login service");
		}
		uf.addAButton(be);
		//help button
		be=new ButtonElement();
		be.setAction("javascript:top.topFrame.openSWHelpWindow('"+codeBase+"/help/English/help.jsp?right=admin_user.htm#group')");
		be.setName("help");
		be.setOffIcon(codeBase+"/images/English/btn_help.gif");
		be.setOnIcon(codeBase+"/images/English/btn_help_on.gif");
		be.setAlt("Help");
		uf.addAButton(be);
		
		ServiceListElement sle=null;
		AreaElement ae=null;
		OperationElement oe=null;
		ServiceDescriptor[] sds=sb.getAllServiceDescriptors();
		String sname=null;
        for(int i=0;i<sds.length;i++)
        {
        	sle=new ServiceListElement();
            sname=sds[i].getName();
        	sle.setCaption(sname);
        	sle.setId(sname);
        	sle.setIcon(sb.calculateURL(sds[i].getEnviromentParameter("ServiceProperty.Icon")));
        	
        	sle.setName("serv");
        	sle.setValue(sname);
        	//default service
        	if(sname.equals(cu.getDefaultService()))
        		sle.setIsChecked(true);
        	else
        		sle.setIsChecked(false);
        	
        	Resource service=sb.getUserService(sname);
        	// Services the user does not hold still get a selectable entry, but with no area or
        	// operation children.
        	if(null!=service)
        	{
        		String[] areas=service.getAllAreas();
        		String[] os;
            	for(int j=0;j<areas.length;j++)
            	{
            		ae=new AreaElement();
            		ae.setName(areas[j]);
                	ae.setIcon(sb.calculateURL(sds[i].getEnviromentParameter("ServiceProperty.Area.Icon")));
            		os=service.getOperationsInArea(areas[j]);
            		// These operation elements get only a name and icons; their checked and
            		// read-only states are not set here.
            		for(int k=0;k<os.length;k++)
            		{
            			oe=new OperationElement();
            			oe.setName(os[k]);
            			oe.setCheckedIcon(codeBase+"/images/checked.gif");
            			oe.setUncheckedIcon(codeBase+"/images/unchecked.gif");
            			ae.addASubcontrol(oe);
            		}
            		sle.addASubcontrol(ae);
            	}
        	}
        	uf.addASubcontrol(sle);
        }
		return uf;		
	}
	
	private static String jsString(String s)
	{
		if(null==s)
			return null;
		StringBuilder buf=new StringBuilder(s.length());
		for(int i=0;i<s.length();i++)
		{
			char c=s.charAt(i);
			if((c>='a'&&c<='z')||(c>='A'&&c<='Z')||(c>='0'&&c<='9')||c=='_'||c=='.'||c=='-')
				buf.append(c);
			else
				buf.append(String.format("\\u%04x",(int)c));
		}
		return buf.toString();
	}
	
	/**
	 * Returns true at the first element equal to o; an empty array gives false.
	 */
	private boolean hasOperation(String[] oss, String o)
	{
		int i,len;
		for(i=0,len=oss.length;i<len;i++)
		{
			if(o.equals(oss[i]))
				return true;
		}
		return false;
	}

}
