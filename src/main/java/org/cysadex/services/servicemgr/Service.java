/*
 * Contract for a service: initialized with bootstrap properties and a Passport, destroyed when
 * done, exposing named Areas.
 */
package org.cysadex.services.servicemgr;

import java.util.Properties;

import org.cysadex.web.applicationContainer.Passport;

public interface Service
{
	public String getName();
	
	public void initialize(Properties bootstrap,Passport passport);
	
	public void destroy();
	
	public Area[] allAreas();
	
	public boolean containArea(String name);
}
