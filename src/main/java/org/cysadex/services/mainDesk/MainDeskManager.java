/*
 * Implements Service with fixed answers: it exposes no areas, answers false for every area name,
 * and its initialize and destroy do nothing.
 */
package org.cysadex.services.mainDesk;

import java.util.Properties;

import org.cysadex.services.servicemgr.Area;
import org.cysadex.services.servicemgr.Service;
import org.cysadex.web.applicationContainer.Passport;

public class MainDeskManager implements Service
{
	private String name = null;
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	@Override
	public String getName(){ return null;}

	public MainDeskManager(String name)
	{
		
	}
	
	@Override
	public void initialize(Properties bootstrap,Passport passport)
	{
		
	}
	
	@Override
	public void destroy(){}
	
	@Override
	public Area[] allAreas()
	{
		// An empty array rather than null, so callers can loop over it without a check.
		return new Area[0];
	}
	
	@Override
	public boolean containArea(String name)
	{
		return false;
	}
}
