/*
 * Bean behind a navigation tree of domains. init obtains the domain manager and fails if there is
 * none. The getters list domain and user names through that manager. load, open and close act on
 * the control named "domainTree"; open and close use the node id given to setTargetId.
 */
package org.cysadex.web.services.domainManage;

import org.cysadex.services.domainMgr.DomainDataAccessException;
import org.cysadex.web.view.controls.jsStyle.navigationTree.NavigationTree;

public class DomainTreeBean extends DomainBean {

	static final long serialVersionUID = 4711296382979764921L;

	

	private String targetId = null;
	
	/**
	 * @param targetId the targetId to set
	 */
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void init() throws Exception 
	{
		ensureResource();
		// Fails early if ensureResource left the manager null, so later calls never use a missing
		// manager.
		if(null == domainMgr) throw new Exception("Domain manager shall not be null.");
	}

	public void destroy() {
		

	}

	protected String altPage() {
		return null;
	}
	
	public String[] getAllDomainNames() throws DomainDataAccessException 
	{
		// Any exception is printed and replaced by an empty array, so callers get no names instead
		// of an error.
		try{
			return domainMgr.getAllDomainNames();
		}
		catch(Exception ex){
			ex.printStackTrace();
			return new String[0];
		}
	}
	
	public String[] getAllUserNames(String domainName) throws DomainDataAccessException
	{
		try{
			return domainMgr.getAllUserNames(domainName);
		}
		catch(Exception ex){
			ex.printStackTrace();
			return new String[0];
		}
		
	}
	
	public void load(){
		removeControl("domainTree");
	}
	
	/**
	 * targetId should be set first; the control must be a NavigationTree, or the cast throws.
	 */
	public void open(){
		((NavigationTree)this.getControl("domainTree")).openNode(targetId);
	}
	
	public void close(){
		((NavigationTree)this.getControl("domainTree")).closeNode(targetId);
	}
	
}
