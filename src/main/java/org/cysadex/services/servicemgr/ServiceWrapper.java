/*
 * Abstract base for user services. It stores the descriptor fields that ServiceManager fills from
 * configuration and produces service instances on demand. getServiceInstance calls the subclass
 * hook createServiceInstance, then initializes the new Service with this wrapper's environment
 * table and the caller's passport. Every instance is handed the same Properties object, so if one
 * instance changes it, later instances see the change.
 */
package org.cysadex.services.servicemgr;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.cysadex.web.applicationContainer.Passport;

/**
 * 用来产生服务实例的类型
 */
 
public abstract class ServiceWrapper implements ServiceDescriptor
{
	
	/**
	   * 服务环境变量
	   */
	protected Properties enviroment = null;
	
	/**
	 * 服务描述标识
	 */
	protected String name = null;
		
	/**
	 * 该服务的类名
	 */
	protected String className = null;
	
	/**
	 * 服务类型
	 */
	protected String type = null;

    /**
	 * 服务是否失效
	 */
	protected boolean isDisable = false;
		
	/**
	 * 服务是否当前服务
	 */
	protected boolean isCurrent = false;
		
	/**
	 * 服务归属组编号
	 */
	protected int groupIDNumber = 0;
	
	
	/**
	 * The constructor creates enviroment, so this works straight after construction; Properties
	 * throws on a null key or value.
	 */
	public void setEnviromentParameter(String key,String value)
	{
		this.enviroment.put(key,value);
	}
	
	public String getEnviromentParameter(String key)
	{
		return (String)this.enviroment.get(key);
	}
	
	public void setName(String anid)
	{
		this.name = anid;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public void setClassName(String className)
	{
		this.className = className;
	}
	
	public String getClassName()
	{
		return this.className;
	}
	
	
	public void setType(String atype)
	{
		this.type = atype;
	}
	
	public String getType()
	{
		return this.type;
	}
	
	public void setIsDisable(boolean abool)
	{
		this.isDisable = abool;
	}
	
	public boolean getIsDisable()
	{
		return this.isDisable;
	}
	
	public void setIsCurrent(boolean abool)
	{
		this.isCurrent = abool;
	}
	
	public boolean getIsCurrent()
	{
		return this.isCurrent;
	}
	
	public void setGroupIDNumber(int on)
	{
		this.groupIDNumber= on;
	}
	
	public int getGroupIDNumber()
	{
		return this.groupIDNumber;
	}
	
	/**
	 * 取的所有的配置属性名
	 */
	public Set enviromentParameterKeys()
	{
		Set keys = this.enviroment.keySet();
		if (null != keys)
		{
			return keys;
		}
		
		return new HashSet();
	}
	
    public ServiceWrapper()
    {
        this.enviroment = new Properties();
    }
    
    /**
     * Does nothing for the wrapper itself; its configuration arrives through the setters.
     */
    @Override
    public void initialize(Properties bootstrap, Passport passport){}
	
    /**
     * bootstrapName goes only to createServiceInstance; initialize receives the configured
     * environment instead.
     */
    public Service getServiceInstance(String bootstrapName,Passport passport)
    {
    	Service service = createServiceInstance(bootstrapName);
    	service.initialize(enviroment, passport);
    	
    	return service;
    }
    
    public abstract Service createServiceInstance(String bootstrapName);
	
}
