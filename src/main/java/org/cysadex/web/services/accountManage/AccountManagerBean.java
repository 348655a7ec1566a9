/*
 * Backs the account management pages by passing users, groups, group resources and service
 * descriptors from the user manager and passport to the tree builder, and it drives the cached
 * accountTree navigation control. init must run before the data getters, because they use userMgr
 * without a check. load removes the cached tree so that the next build recreates it. open and
 * close expand or collapse the node named by targetID on the tree already stored.
 */
package org.cysadex.web.services.accountManage;

import java.util.Collection;
import java.util.Map;

import org.cysadex.services.accountmgr.AccountDataAccessException;
import org.cysadex.services.servicemgr.Area;
import org.cysadex.services.servicemgr.Service;
import org.cysadex.web.view.controls.jsStyle.navigationTree.NavigationTree;

public class AccountManagerBean extends AccountBean {
	static final long serialVersionUID=4711296382979764916L;
	private static int OPEN_NODE=0;
	private static int CLOSE_NODE=1;
	private int event=OPEN_NODE;
	private String targetID=null;
	
	public int getEvent()
	{
		return event;
	}
	
	public void setTargetID(String id)
	{
		this.targetID=id;
	}
	
	public String getTargetID()
	{
		return targetID;
	}
	
	public String getDomain()
	{
		return passport.getDomain();
	}
	
	/**
	 * get all users.
	 * @return the collection of users
	 * @throws AccountDataAccessException
	 */
	public Collection getAllUsers() throws AccountDataAccessException
	{
		return userMgr.getAllUsers();
	}

	/**
	 * @return the collection of groups
	 * @throws AccountDataAccessException
	 */
	public Collection getAllGroups() throws AccountDataAccessException
	{
		return userMgr.getAllGroups();
	}

	public Collection getUsersByGID(String gid) throws AccountDataAccessException
	{
		return userMgr.getUsersByGID(gid);
	}
 
	public Collection getResourceIDSByGID(String gid) throws AccountDataAccessException 
	{
		return userMgr.getResourceIDSByGID(gid);
	}
	
	/**
	 * whether the given service has area defined
	 * @param sid
	 * @return
	 * @throws AccountDataAccessException
	 */
	public boolean hasArea(String sid) throws AccountDataAccessException
	{
		Area[] areas=null;
		Area area=null;
		Service s=null;
		// The result is true only when the service loads and reports at least one area; an unknown
		// sid or an empty area array gives false.
		if(null!=(s=passport.loadService(sid)))
			areas=s.allAreas();
		if(null==areas||0==areas.length)
			return false;
		else
			return true;
	}
	
	/**
	 * all service descriptors
	 * @return
	 * @throws AccountDataAccessException
	 */
	public Map getAllServiceDescriptorsMap() throws AccountDataAccessException
	{
		return passport.getAllServiceDescriptorsMap();
	}
	
	@Override
	protected void init() throws Exception {
		ensureResource();
		// ensureResource leaves userMgr null when the service lookup returns null, so init fails
		// here instead of a later getter failing on a null manager.
		if(null==userMgr)
			throw new Exception("User manager is null.");
	}

	@Override
	protected void destroy() {
		userMgr=null;
	}
	
	public void load()
	{
		//在服务器中缓存的用来构建account tree的web control对象将在这里被删除
		this.removeControl("accountTree");
	}
	
	public void open()
	{
		((NavigationTree)this.getControl("accountTree")).openNode(this.targetID);
	}
	
	public void close()
	{
		((NavigationTree)this.getControl("accountTree")).closeNode(this.targetID);
	}
}
