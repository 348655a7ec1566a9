/*
 * Creates service instances by reflection from the class name held by ServiceWrapper, through a
 * constructor that takes one String; a failed creation is logged and returns null. A single lazily
 * made instance, created with an empty bootstrap name, answers the area queries. destroy ends that
 * instance so that the next query makes a new one. The field is transient, so after
 * deserialisation the instance is made again on demand.
 */
package org.cysadex.services.servicemgr;

import org.cysadex.util.ExceptionBroadcast;

/**
 * Creates the instances of a service class through its one-String constructor.
 */
public class ServiceWrapperImpl extends ServiceWrapper
{
	final static long serialVersionUID = 4711296382979764903L;

	private transient Service instance = null;

	@Override
	public Service createServiceInstance(String bootstrapName)
	{
		try
		{
			// Each call makes a new instance; only instance() keeps one.
			return (Service) Class.forName(className).getConstructor(new Class[] {String.class})
					.newInstance(new Object[] {bootstrapName});
		}
		catch (Exception ex)
		{
			ExceptionBroadcast.print(ex);
			return null;
		}
	}

	private synchronized Service instance()
	{
		if (null == instance)
		{
			instance = createServiceInstance("");
		}
		return instance;
	}

	@Override
	public Area[] allAreas()
	{
		return instance().allAreas();
	}

	@Override
	public boolean containArea(String name)
	{
		return instance().containArea(name);
	}

	@Override
	public synchronized void destroy()
	{
		if (null != instance)
		{
			instance.destroy();
		}
		// Reset even when it was already null, so the next area query creates a new instance.
		instance = null;
	}
}
