/*
 * A named group of operations, listable or looked up by name.
 */
package org.cysadex.services.servicemgr;

public interface Area
{
	public String getName();
	
	public Operation[] getAllOperations();
	
	public boolean containOperation(String name);
}
