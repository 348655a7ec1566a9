/*
 * Extends Service with serializable descriptive data that the loader fills from configuration:
 * name, implementing class name, type, group number, disabled and current flags, and a string
 * environment table whose keys can be listed. ServiceManager sets the name, class name, type,
 * group and environment entries on each user service it reads.
 */
package org.cysadex.services.servicemgr;

import java.io.Serializable;
import java.util.Set;

/**
 * 
 * 系统服务描述
 */
public interface ServiceDescriptor extends Service,Serializable
{
	/**
	 * 设置服务对应的环境变量表
	 */
	public void setEnviromentParameter(String key,String value);

	public String getEnviromentParameter(String key);
	
	/**
	 * 设置服务名称
	 */
	public void setName(String name);
	
	/**
	 * 得到服务名称
	 */
	@Override
	public String getName();

	
	/**
	 * 设置服务代表的类名
	 */
	public void setClassName(String name);
	
	/**
	 * 得到服务代表的类名
	 */
	public String getClassName();

	
	/**
	 * 设置服务类型
	 */
	public void setType(String type);
	
	/**
	 * 得到服务类型
	 */
	public String getType();

	/**
	 * 设置服务是否失效
	 */
	public void setIsDisable(boolean abool);
	
	/**
	 * 读取服务是否失效
	 */
	public boolean getIsDisable();

	/**
	 * 设置服务是否当前服务
	 */
	public void setIsCurrent(boolean abool);
	
	/**
	 * 读取服务是否当前服务
	 */
	public boolean getIsCurrent();
	
	/**
	 * 设置服务归属组编号
	 */
	public void setGroupIDNumber(int on);
	
	/**
	 * 得到服务归属组编号
	 */
	public int getGroupIDNumber();

	/**
	 * 取的所有的配置属性名
	 */
	public Set enviromentParameterKeys();

	@Override
	public Area[] allAreas();

}
