/*
 * A leaf under Area that exposes only its name.
 */
package org.cysadex.services.servicemgr;

public interface Operation
{
	public String getName();
}
