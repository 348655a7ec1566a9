/*
 * Reads and writes Domain rows through a GenericDAO on the system database. All lookups go through
 * load, which passes a where-condition to the DAO and wraps any failure in
 * DomainDataAccessException. createDomain rejects an existing id, has the domain's user manager
 * run initDomain, and only then inserts the row. It has no areas, and the constructor ignores its
 * bootstrap name.
 */
package org.cysadex.services.domainMgr;

import java.util.Properties;

import org.cysadex.services.dataAccess.genericDAO.GenericDAO;
import org.cysadex.services.dataAccess.genericDAO.StorableList;
import org.cysadex.services.dbService.RDBMSFactory;
import org.cysadex.services.servicemgr.Area;
import org.cysadex.services.servicemgr.Service;
import org.cysadex.web.applicationContainer.Passport;
import org.cysadex.web.controller.ApplicationContainer;

/**
 * The engineers' service: lists, creates and edits the domains.
 */
public class DomainManager implements Service
{
	private String name = null;
	private Properties properties = null;
	/**
	 * Built during construction from the system.db settings, so each DomainManager has its own
	 * RDBMS.
	 */
	private GenericDAO dao = new GenericDAO(RDBMSFactory.getInstance().getSystemRDBMS());

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public DomainManager(String bootstrapName)
	{
	}

	public void initialize(Properties bootstrap, Passport passport)
	{
		this.properties = bootstrap;
	}

	public void destroy()
	{
	}

	public Area[] allAreas()
	{
		return new Area[0];
	}

	public boolean containArea(String name)
	{
		return false;
	}

	/**
	 * Create the domain table; it is left as it is when it exists.
	 */
	public void createDomainTable()
	{
		try
		{
			// Every exception is dropped, whether the table already exists or creation failed for
			// another reason.
			dao.createTable(new Domain());
		}
		catch (Exception e)
		{
		}
	}

	public String[] getAllDomainNames() throws DomainDataAccessException
	{
		StorableList list = load(null);
		String[] names = new String[list.size()];
		for (int i = 0; i < names.length; i++)
		{
			// Returns the id key of each domain, not its name column.
			names[i] = ((Domain) list.get(i)).getId();
		}
		return names;
	}

	public String[] getAllUserNames(String domain) throws DomainDataAccessException
	{
		try
		{
			return ApplicationContainer.getContainer().getUserManager(domain).getAllUserNames();
		}
		catch (Exception e)
		{
			throw new DomainDataAccessException(e.getMessage());
		}
	}

	/**
	 * The domain with the id, or null.
	 */
	public Domain getDomain(String id) throws DomainDataAccessException
	{
		// Single quotes are doubled, so O'Neil becomes 'O''Neil'; a null id turns into the text
		// "null".
		StorableList list = load("id='" + String.valueOf(id).replace("'", "''") + "'");
		// If several rows match, only the first is returned.
		return (0 == list.size()) ? null : (Domain) list.get(0);
	}

	/**
	 * Create the account tables and administrator of a new domain, then store it.
	 */
	public void createDomain(Domain domain) throws DomainDataAccessException
	{
		if (null != getDomain(domain.getId()))
			throw new DomainDataAccessException("Domain " + domain.getId() + " exists already.");
		try
		{
			// If initDomain fails, no row is stored; if the insert fails afterwards, whatever
			// initDomain created remains.
			ApplicationContainer.getContainer().getUserManager(domain.getId()).initDomain();
			dao.insert(domain);
		}
		catch (Exception e)
		{
			throw new DomainDataAccessException(e.getMessage());
		}
	}

	public void updateDomain(Domain domain) throws DomainDataAccessException
	{
		try
		{
			dao.update(domain);
		}
		catch (Exception e)
		{
			throw new DomainDataAccessException(e.getMessage());
		}
	}

	private StorableList load(String conditions) throws DomainDataAccessException
	{
		try
		{
			return dao.load(new Domain(), conditions);
		}
		catch (Exception e)
		{
			throw new DomainDataAccessException(e.getMessage());
		}
	}
}
