/*
 * Backs the domain detail page: newDomain and load set currentDomain for display, create builds a
 * domain from the posted datas map and saves it, and update writes datas into the loaded domain.
 * create sets isReload, so altPage stores the default page under the runtime property right and
 * returns reload-forward.
 */
package org.cysadex.web.services.domainManage;

import java.util.HashMap;

import org.cysadex.services.domainMgr.Domain;
import org.cysadex.services.domainMgr.DomainDataAccessException;

public class DomainInformationBean extends DomainBean {

	static final long serialVersionUID = 4711296382979764922L;

	private String id = null;
	private HashMap datas = new HashMap();
	private Domain currentDomain = new Domain();

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The posted fields datas_<column>, keyed by column.
	 */
	public void setDatas(HashMap datas) {
		this.datas = datas;
	}

	public Domain getCurrentDomain() {
		return currentDomain;
	}

	public void init() throws Exception {
		ensureResource();
		if(null == domainMgr) throw new Exception("Domain manager shall not be null.");
	}

	public void destroy() {
		domainMgr = null;
	}

	protected String altPage() {
		if (this.isReload) {
			passport.setRuntimeProperty("right", defaultPage);
			return "reload-forward";
		}
		return null;
	}

	public void newDomain() {
		currentDomain = new Domain();
		currentDomain.setAction(Domain.CREATE);
	}

	public void load() throws DomainDataAccessException {
		Domain d = domainMgr.getDomain(id);
		if (null == d) throw new DomainDataAccessException("Unable to load domain.");
		currentDomain = d;
	}

	public void create() throws DomainDataAccessException {
		currentDomain = new Domain();
		currentDomain.setAction(Domain.CREATE);
		currentDomain.importData(datas);
		domainMgr.createDomain(currentDomain);
		// Switching to UPDATE after the save lets a following update action accept this domain.
		currentDomain.setAction(Domain.UPDATE);
		setMsg("Create domain sucessful.");
		this.isReload = true;
	}

	public void update() throws DomainDataAccessException {
		// A domain from newDomain still has the CREATE action, so only a loaded or created domain
		// with an id can be updated.
		if (Domain.CREATE == currentDomain.getAction() || null == currentDomain.getId())
			throw new DomainDataAccessException("Unable to update an uninitialized domain.");
		currentDomain.importData(datas);
		domainMgr.updateDomain(currentDomain);
		setMsg("Update domain sucessful.");
	}
}
