/*
 * Lazily fetches the user manager from the passport's AccountManager service the first time a
 * subclass needs it.
 */
package org.cysadex.web.services.accountManage;

import org.cysadex.services.accountmgr.UserManager;
import org.cysadex.web.applicationContainer.SecuredBean;

public abstract class AccountBean extends SecuredBean{
	protected transient UserManager userMgr=null;
	
	@Override
	protected void ensureResource() throws Exception {
		if(null==userMgr)
			userMgr=(UserManager)passport.loadService("AccountManager");
	}
}
