/*
 * Secured bean base that fetches the domain manager from the passport on first need and then
 * reuses it.
 */
package org.cysadex.web.services.domainManage;

import org.cysadex.services.domainMgr.DomainManager;
import org.cysadex.web.applicationContainer.SecuredBean;

public abstract class DomainBean extends SecuredBean {

	/**
	 * Transient, so it is null after deserialization and ensureResource loads it again.
	 */
	protected transient DomainManager domainMgr = null;
	
	
	public void ensureResource() throws Exception 
	{
		if(null == domainMgr)
			domainMgr = (DomainManager)passport.loadService("EngineersDesk");
	}

}
