/*
 * Builds the account navigation tree for AccountManagerBean and caches it on the bean under
 * accountTree, so later requests reuse it until the bean removes it. The first build resolves the
 * icon URLs into fields. createTree then makes the root with fixed groups and users children.
 * buildTree fills them from the bean: each group gets its member users and a Services node listing
 * the group's resources, and the users branch lists every user. Node ids are dotted paths from
 * root, and the bean's target id is passed to openNodes after filling.
 */
package org.cysadex.web.services.accountManage;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.cysadex.services.accountmgr.Group;
import org.cysadex.services.accountmgr.User;
import org.cysadex.services.servicemgr.ServiceDescriptor;
import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.WebControlBuilder;
import org.cysadex.web.view.controls.jsStyle.navigationTree.NavigationNode;
import org.cysadex.web.view.controls.jsStyle.navigationTree.NavigationTree;

public class AccountNavigationTreeBuilder implements WebControlBuilder{
	/**
	 * Icon URLs come from the current service's ServiceTree.Icon properties at the start of build;
	 * createTree and buildTree read them, so they must be set first.
	 */
	private String groupsOpen=null;
	private String groupsClose=null;
	private String groupIcon=null;
	private String usersOpen=null;
	private String usersClose=null;
	private String userIcon=null;
	private String servicesOpen=null;
	private String servicesClose=null;

	@Override
	public WebControl build(GenericBean bean) throws Exception {
		AccountManagerBean userBean=(AccountManagerBean)bean;
		String codeBase=userBean.getAppBase()+userBean.getGuiBase();
		NavigationTree nt=null;
		NavigationNode childNode=null;
		nt=(NavigationTree)userBean.getControl("accountTree");
		// A cached tree is returned unchanged; only a missing one causes the icon lookup and a
		// full rebuild.
		if(null==nt)
		{
			this.groupsOpen=userBean.calculateURL(userBean.getCurrentServiceProperty("ServiceTree.Icon.groups.open"));
			this.groupsClose=userBean.calculateURL(userBean.getCurrentServiceProperty("ServiceTree.Icon.groups.close"));
			this.groupIcon=userBean.calculateURL(userBean.getCurrentServiceProperty("ServiceTree.Icon.group"));
			this.usersOpen=userBean.calculateURL(userBean.getCurrentServiceProperty("ServiceTree.Icon.users.open"));
			this.usersClose=userBean.calculateURL(userBean.getCurrentServiceProperty("ServiceTree.Icon.users.close"));
			this.userIcon=userBean.calculateURL(userBean.getCurrentServiceProperty("ServiceTree.Icon.user"));
			this.servicesOpen=userBean.calculateURL(userBean.getCurrentServiceProperty("ServiceTree.Icon.services.open"));
			this.servicesClose=userBean.calculateURL(userBean.getCurrentServiceProperty("ServiceTree.Icon.services.close"));
			
			nt=createTree(userBean,codeBase);
			// The tree is cached before it is filled, so it stays on the bean even if buildTree
			// stops partway.
			userBean.setControl("accountTree",nt);
			//build the tree
			buildTree(nt,userBean);
			nt.openNodes(userBean.getTargetID());
		}
		return nt;
	}

	private NavigationTree createTree(AccountManagerBean bean,String codeBase)
	{
		// Root has level 0 and its children are added as groups, then users; buildTree depends on
		// this order when it reads them back by position.
		NavigationNode root=NavigationNode.createNewNode(0);
		root.setId("root");
		root.setCaption(bean.getDomain());
		root.setDescription("Account Information");
		root.setActionLink(codeBase+"/admindesk/accountsRight.jsp");
		root.setType(0);
		root.setIsExpanded(true);
		root.setIconOpen(bean.calculateURL("/images/domain.gif")); 
		root.setIconClose(bean.calculateURL("/images/domain.gif"));
		root.setCodeBase(codeBase);
		root.setLevel(0);
		root.setIsExpanded(true);
		root.setIsTheLastNode(true);
		
		//创建groups节点
		NavigationNode groups=NavigationNode.createNewNode(1);
		groups.setId("root.groups");
		groups.setCaption("Groups");
		groups.setNavigationActionLink("accountTree.wf");
		groups.setType(1);
		groups.setIsExpanded(true);
		groups.setIconOpen(this.groupsOpen);
		groups.setIconClose(this.groupsClose);
		groups.setCodeBase(codeBase);
		groups.setLevel(1);
		groups.setIsExpanded(false);
		groups.setParent(root);
		root.addChildNode(groups);
		
		//创建users节点
		NavigationNode users=NavigationNode.createNewNode(1);
		users.setId("root.users");
		users.setCaption("Users");
		users.setNavigationActionLink("accountTree.wf");
		users.setType(1);
		users.setIsExpanded(true);
		users.setIconOpen(this.usersOpen);
		users.setIconClose(this.usersClose);
		users.setIsTheLastNode(true);
		users.setCodeBase(codeBase);
		users.setLevel(1);
		users.setIsExpanded(false);
		users.setIsTheLastNode(true);
		users.setParent(root);
		root.addChildNode(users);
		
		NavigationTree nt=new NavigationTree();
		nt.setRoot(root);
		return nt;
	}
	
	private void buildTree(NavigationTree nt,AccountManagerBean bean)
	{
		String codeBase=bean.getAppBase()+bean.getGuiBase();
		
		try
		{
			NavigationNode root=nt.getRoot();
			NavigationNode groups=null,users=null;
			NavigationNode childNode=null;
			//得到root下的groups和users节点
			Iterator it=root.subcontrols();
			// The first child must be groups and the second users; with fewer than two children,
			// next throws NoSuchElementException.
			groups=(NavigationNode)it.next();
			users=(NavigationNode)it.next();
			
			//只有一个groups节点，所以这里可以安全地重载掉该节点的子节点
			groups.clear();
			users.clear();
			
			String grpId=groups.getId();
			String usrId=users.getId();
			//add groups nodes under groups
			Collection glst=bean.getAllGroups();
			Iterator gIt=glst.iterator();
			String uid=null,groupId=null;
			NavigationNode tmpSet=null;
			Collection serviceSet=null;
			//添加子组节点
			int codx=0,sidx=0;
			// cnt is the group count taken once, and codx counts loop passes, so the group whose
			// position equals cnt is marked last; with 3 groups, the third gets the flag.
			for(int cnt=glst.size();gIt.hasNext();)
			{
				++codx;
				Group g=(Group)gIt.next();
				groupId=g.getID();
				// A group node id is the groups id plus the group id, for example
				// root.groups.admins, and the ids of user and service nodes extend this path.
				String ggid=grpId+"."+groupId;
				childNode=NavigationNode.createNewNode(2);
				childNode.setId(ggid);
				childNode.setCaption(g.getName());
				// Ids are URL-encoded as UTF-8 so that characters such as & or space cannot break
				// the query string.
				childNode.setActionLink("/wf/group.wf?actiontype=load&id="+URLEncoder.encode(groupId,"UTF-8"));
				childNode.setNavigationActionLink("accountTree.wf");
				childNode.setType(2);
				childNode.setIconOpen(this.groupIcon);
				childNode.setIconClose(this.groupIcon);
				childNode.setCodeBase(codeBase);
				if(codx==cnt)
					childNode.setIsTheLastNode(true);
				childNode.setLevel(2);
				childNode.setParent(groups);
				groups.addChildNode(childNode);
				
				//add user nodes under the group node
				for(Iterator uIt=bean.getUsersByGID(groupId).iterator();uIt.hasNext();)
				{
					User u=(User)uIt.next();
					uid=u.getID();
					String uuid=ggid+"."+uid;
					NavigationNode tcn=NavigationNode.createNewNode(3);
					tcn.setId(uuid);
					tcn.setCaption(u.getID());
					tcn.setActionLink("/wf/user.wf?actiontype=load&id="+URLEncoder.encode(uid,"UTF-8"));
					tcn.setType(3);
					tcn.setIconOpen(this.userIcon);
					tcn.setIconClose(this.userIcon);
					tcn.setCodeBase(codeBase);
					tcn.setLevel(3);
					tcn.setParent(childNode); //parent is childNode not groups
					childNode.addChildNode(tcn);
				}

				tmpSet=childNode;
				//create services;
				childNode=NavigationNode.createNewNode(2);
				childNode.setId(tmpSet.getId()+".services");
				childNode.setCaption("Services");
				childNode.setNavigationActionLink("accountTree.wf");
				childNode.setIconOpen(this.servicesOpen);
				childNode.setIconClose(this.servicesClose);
				childNode.setCodeBase(codeBase);
				childNode.setIsTheLastNode(true);
				childNode.setLevel(3);
				childNode.setParent(tmpSet);
				tmpSet.addChildNode(childNode);
				
				Map allDesc=bean.getAllServiceDescriptorsMap();
				ServiceDescriptor sd=null;
				serviceSet=bean.getResourceIDSByGID(groupId);
				//all service nodes of this group hang under the services node
				tmpSet=childNode;
				// sidx restarts for each group, so the service where sidx equals serviceSet.size()
				// is flagged last within its group.
				sidx=0;
				for(Iterator it1=serviceSet.iterator();it1.hasNext();)
				{
					++sidx;
					//it1.next() is the service identifier
					String ssid=(String)it1.next();
					childNode=NavigationNode.createNewNode(3);
					childNode.setId(tmpSet.getId()+"."+ssid);
					childNode.setCaption(ssid);
					// Only services that define an area link to the service page with gid and sid;
					// the others get a null action link.
					if(bean.hasArea(ssid))
						childNode.setActionLink("/wf/service.wf?actiontype=load&gid="+URLEncoder.encode(groupId,"UTF-8")+"&sid="+URLEncoder.encode(ssid,"UTF-8"));
					else
						childNode.setActionLink(null);
					childNode.setType(3);
					// Each resource id needs an entry in allDesc; a missing entry throws here and
					// the rest of the tree is not built.
					String ico=bean.calculateURL(((ServiceDescriptor)allDesc.get(ssid)).getEnviromentParameter("ServiceTree.Icon"));
					
					childNode.setIconOpen(ico);
					childNode.setIconClose(ico);
					childNode.setCodeBase(codeBase);
					if(sidx==serviceSet.size())
						childNode.setIsTheLastNode(true);
					childNode.setLevel(4);
					childNode.setParent(tmpSet);
					tmpSet.addChildNode(childNode); 
				}
				
			}
			//创建users子节点
			Collection ulst=bean.getAllUsers();
			it=ulst.iterator();
			String usn=null;
			codx=0;
			// Uses the same last-node counting as the groups, with the size of the full user list;
			// these user nodes sit at level 2 directly under users.
			for(int ucnt=ulst.size();it.hasNext();)
			{
				codx++;
				User u=(User)it.next();
				usn=u.getID();
				String ssid=usrId+"."+usn;
				NavigationNode tcn=NavigationNode.createNewNode(3);
				tcn.setId(ssid);
				tcn.setCaption(usn);
				tcn.setActionLink("/wf/user.wf?actiontype=load&id="+URLEncoder.encode(usn,"UTF-8"));
				tcn.setType(3);
				tcn.setIconOpen(this.userIcon);
				tcn.setIconClose(this.userIcon);
				tcn.setCodeBase(codeBase);
				if(codx==ucnt)
					tcn.setIsTheLastNode(true);
				tcn.setLevel(2);
				tcn.setParent(users);
				users.addChildNode(tcn);
			}
		}
		catch(Exception e)
		{
			// Any failure, such as a data access or encoding error, is printed and swallowed, so
			// build still returns the tree with whatever nodes were added before it.
			e.printStackTrace();
		}
	}
}
