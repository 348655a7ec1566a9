/*
 * Forwards every query and instance creation to the wrapped ServiceWrapper, except destroy, which
 * does nothing. As a result, the real wrapper and its service instance live on after the proxy is
 * destroyed.
 */
package org.cysadex.services.servicemgr;

/**
 * 代理实际的服务包装器
 */
 
public class ServiceWrapperProxy extends ServiceWrapper
{
	final static long serialVersionUID = 4711296382979764902L;
	
	/**
	 * Set only by the constructor and not checked, so a null wrapper makes every forwarded call
	 * fail.
	 */
	private ServiceWrapper realWrapper = null;

	@Override
	public void destroy()
	{
	}
	
	@Override
	public String getEnviromentParameter(String key)
	{
		return realWrapper.getEnviromentParameter(key);
	}

	@Override
	public String getName()
	{
		return realWrapper.getName();
	}

	@Override
	public String getClassName()
	{
		return realWrapper.getClassName();
	}

	@Override
	public String getType()
	{
		return realWrapper.getType();
	}

	@Override
	public int getGroupIDNumber()
	{
		return realWrapper.getGroupIDNumber();
	}
	
	/**
	 * 包装实际的服务包装器
	 */
	public ServiceWrapperProxy(ServiceWrapper aWrapper)
	{
		realWrapper = aWrapper;
	}

	@Override
	public Area[] allAreas()
	{
		return realWrapper.allAreas();
	}
	
	@Override
	public boolean containArea(String name)
	{
		return realWrapper.containArea(name);
	}

	
	@Override
	public Service createServiceInstance(String bootstrapName)
	{
		return realWrapper.createServiceInstance(bootstrapName);
	}




}
