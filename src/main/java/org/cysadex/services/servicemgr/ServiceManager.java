/*
 * Builds a registry of services from the classpath resource ServiceManager.xml, read once by the
 * constructor. Each service element is sorted by its type attribute. Server entries become
 * BackendService objects that are created by reflection, given their property children through
 * init, and kept in serverServices for start, stop and lookup. User entries become ServiceWrapper
 * descriptors kept in clientServices and, in file order, in allServices. getService passes each
 * request to the matching wrapper, which builds a new Service on every call.
 */
package org.cysadex.services.servicemgr;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.cysadex.util.xml.XmlRWUtil;
import org.cysadex.web.applicationContainer.Passport;
import org.cysadex.web.controller.BackendService;

/**
 * 
 * 管理所有的系统服务
 */
public class ServiceManager
{
	/**
	 * Maps each user service name to its ServiceWrapper; while it is null, loadServiceMap treats
	 * the table as not yet loaded.
	 */
	HashMap clientServices = null;
	HashMap serverServices = null;
	/**
	 * Holds only the user services, in file order; server services are not included.
	 */
	private ServiceDescriptor[] allServices = null;

	public ServiceDescriptor[] getAllServices()
	{
		return allServices;
	}

	/**
	 * 构造服务管理器，并加载服务表( 从文件 ServiceManager.xml )
	 */
	public ServiceManager() throws Exception
	{
		// The name is resolved through the thread context class loader, so it is a classpath
		// resource, not a file path; any load failure aborts construction.
		loadServiceMap("ServiceManager.xml");
	}
	
	/**
	 * 启动所有服务器端服务
	 */
	public void startServerServices()
	{
		// HashMap order is unspecified, so services start in no set order; because the try sits
		// inside the loop, a failing service is printed and the rest still start.
		Iterator itor = serverServices.keySet().iterator();
		
		BackendService abService = null;
		
		String serviceName = null;
		
		while (itor.hasNext())
		{
			try
			{
				serviceName = (String)itor.next();
				abService = (BackendService)serverServices.get(serviceName);
				
				abService.start();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 停止所有服务器端服务
	 */
	public void stopServerServices()
	{
		Iterator itor = serverServices.keySet().iterator();
		
		BackendService abService = null;
		
		String serviceName = null;
		
		while (itor.hasNext())
		{
			try
			{
				serviceName = (String)itor.next();
				abService = (BackendService)serverServices.get(serviceName);
				
				abService.stop();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * 用户去申请一个服务
	 */
	public Service getService(String serviceName,String bootstrapName,Passport passport)
	{
		// Each call yields a new instance from the wrapper, initialized with the wrapper's
		// environment and the caller's passport; bootstrapName reaches only createServiceInstance.
		return ((ServiceWrapper)clientServices.get(serviceName)).getServiceInstance(bootstrapName,passport);
	}
	
	/**
	 * 取得一个服务器端服务
	 */
	public BackendService getBackendService(String serviceName)
	{
		return (BackendService)serverServices.get(serviceName);
	}
	
	private void loadServiceMap(String fileName) throws Exception
	{
		  try
		  {
		      if (clientServices == null )
		      {
		    	  InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName);
		    	  if (null == is)
		    	  {
		    		  throw new Exception("File " + fileName + " is not found!");
		    	  }
				  
			      // The maps are created only after the resource is found, so a missing file
			      // leaves clientServices null.
			      clientServices = new HashMap();
			      serverServices = new HashMap();
			      
			      ServiceWrapper serviceMaker = null;
			      BackendService backServiceMaker = null;
			      
			      NamedNodeMap attributes = null;
		    	  
		    	  Node node = null;
		    	  
		    	  Node attribute = null;
		    	  Node attribute2 = null;
		    	  Node attribute3 = null;
		    	  Node attribute4 = null;
		    	  Node groupAttribute = null;
		    	  
		    	  Node propertyName = null;
		    	  Node propertyValue = null;

		    	  ArrayList array = XmlRWUtil.getNodesFromDocument(XmlRWUtil.read(is), "/serviceManager/service");
		    	  
		    	  ArrayList list = new ArrayList();
		    	  
		    	  for (int i=0; i < array.size(); i++)
		    	  {
		    		  attribute = null;
		    		  attribute2 = null;
		    		  attribute3 = null;
		    		  attribute4 = null;
		    		  groupAttribute = null;

		    		  node = (Node )array.get(i);
		    		  attributes = node.getAttributes();
		    		  if (null == attributes) throw new Exception("Error in file " + fileName + "!");
		    		  
		    		  attribute = attributes.getNamedItem("name");
		    		  attribute2 = attributes.getNamedItem("class");
		    		  attribute3 = attributes.getNamedItem("type");
		    		  
		    		  // The type comparison is case-sensitive; only exactly server or user is
		    		  // handled, and any other element is skipped.
		    		  if ("server".equals(attribute3.getNodeValue()))
		    		  {
		    			  backServiceMaker = this.loadBackendService(attribute2.getNodeValue());
		    			  // Properties are passed to init before registration; an exception from
		    			  // init reaches the outer catch and aborts the whole load.
		    			  backServiceMaker.init(loadProperties(node));
		    			  serverServices.put(attribute.getNodeValue(),backServiceMaker);
		    		  }
		    		  else if ("user".equals(attribute3.getNodeValue()))
		    		  {
			    		  // Get other attributes
			    		  attribute4 = attributes.getNamedItem("wrapper");
			    		  groupAttribute = attributes.getNamedItem("group");

			    		  // Name, class and wrapper are required for user services; group is
			    		  // optional.
			    		  if (null == attribute || null == attribute2 || null == attribute4 ) throw new Exception("Error in file " + fileName + "!");
			    		  
			    		  // Load the wrapper only, no service instance is created here
			    		  serviceMaker = loadServiceWrapper(attribute4.getNodeValue());
			    		  list.add(serviceMaker);
			    		  serviceMaker.setClassName(attribute2.getNodeValue());
			    		  serviceMaker.setName(attribute.getNodeValue());
			    		  serviceMaker.setType(attribute3.getNodeValue());
			    		  try
			    		  {
			    			  // A missing group attribute leaves groupAttribute null, and a
			    			  // non-numeric value fails to parse; both land in the catch and give
			    			  // 0, for example group="abc" gives 0 and group="7" gives 7.
			    			  serviceMaker.setGroupIDNumber(Integer.parseInt(groupAttribute.getNodeValue()));
			    		  }
			    		  catch (Exception ex)
			    		  {
			    			  serviceMaker.setGroupIDNumber(0);
			    		  }
			    		  
				          if (null != serviceMaker)
				          {
				        	  ArrayList properties = XmlRWUtil.getNodesFromDocument(node,"property");
				        	  
				        	  // The first property without attributes, a name or a value ends the
				        	  // loop, so any properties after it are ignored.
				        	  for (int ii=0; ii < properties.size(); ii++)
					    	  {
				        		  attributes = ((Node)properties.get(ii)).getAttributes();
				        		  if (null == attributes) break;
				        		  
				        		  propertyName = attributes.getNamedItem("name");
				        		  propertyValue = attributes.getNamedItem("value");
				        		  
				        		  if (null == propertyName || null == propertyValue) break;

				        		  serviceMaker.setEnviromentParameter(propertyName.getNodeValue(),propertyValue.getNodeValue());
					    	  }
				        	  
				        	  // A later user service with the same name replaces the earlier one
				        	  // in the map, but both stay in allServices.
				        	  clientServices.put(attribute.getNodeValue(),serviceMaker);
				          }
		    		  }
		    	  }

		    	  allServices = (ServiceDescriptor[])list.toArray(new ServiceDescriptor[0]);
		      }
		  }
		  catch (Exception ex)
		  {
			  // Every failure, including a missing file, is rethrown as a plain Exception whose
			  // message holds only the original's text, not its stack trace.
			  throw new Exception("Load table failis!" + ex.toString());
		  }
	}
	
	private ServiceWrapper loadServiceWrapper(String equipmentClassName)
	{
		Object ap = null;
		try
		{
			// Needs a public no-argument constructor; on any reflection failure the error is
			// printed and null is returned instead of throwing.
			ap = Class.forName(equipmentClassName).newInstance();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return (ServiceWrapper)ap;
	}
	
	private BackendService loadBackendService(String equipmentClassName)
	{
		Object ap = null;
		try
		{
			ap = Class.forName(equipmentClassName).newInstance();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return (BackendService)ap;
	}
	
	
	private Properties loadProperties(Node node)
	{
  		Properties parameterTable = new Properties();

  		NamedNodeMap attributes = null;
  		Node attribute = null;
  		Node attribute2 = null;

  		// Same rule as the user-service loop: the first property missing a name or value stops the
  		// scan.
  		ArrayList properties = XmlRWUtil.getNodesFromDocument(node,"property");
  		
  		for (int ii=0; ii < properties.size(); ii++)
  		{
  			attributes = ((Node)properties.get(ii)).getAttributes();
  			if (null == attributes) break;
      		  
	  		attribute = attributes.getNamedItem("name");
  			attribute2 = attributes.getNamedItem("value");
      		  
  			if (null == attribute || null == attribute2) break;

  			parameterTable.setProperty(attribute.getNodeValue(),attribute2.getNodeValue());
        }

  		return parameterTable;
	}
}
