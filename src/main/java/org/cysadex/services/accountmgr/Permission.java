package org.cysadex.services.accountmgr;

import java.io.Serializable;

/**
 * Represents a permission of a group on a service.
 */
public class Permission implements Serializable
{
	static final long serialVersionUID = 4711296382979765006L;

	/** The Permission Id of the permission */
	private String id = null;

	/** The Group Id of the permission */
	private String group_id = null;

	/** The Service Id of the permission */
	private String service_id = null; 

	/** Area permission concat string */
	private String areasConcat = null;

	/** Operation permission concat string */
	private String operationsConcat = null;


  /** Set the Permission Id of the permission*/
  public void setId(String id)
  {
    this.id = id;
  }

  /** Set the Group Id of the permission*/
  public void setGroupId(String group_id)
  {
    this.group_id = group_id;
  }

  /** Set the Service Id of the permission*/
  public void setServiceId(String service_id)
  {
    this.service_id = service_id;
  }

  /** Set the Area permission concat string */
  public void setAreasConcat(String areasConcat)
  {
    this.areasConcat = areasConcat;
  }

  /** Set the Operation permission concat string */
  public void setOperationsConcat(String operationsConcat)
  {
    this.operationsConcat = operationsConcat;
  }

	/** Get the Permission Id of the permission */
  public String getId()
  {
    return id;
  }

  /** Get the Group Id of the permission */
  public String getGroupId()
  {
    return group_id;
  }

  /** Get the Service ID */
  public String getServiceId()
  {
    return service_id;
  }

  /** Get the Area permission concat string */
  public String getAreasConcat()
  {
    return areasConcat;
  }

  /** Get the Operation permission concat string */
  public String getOperationsConcat()
  {
    return operationsConcat;
  }

}
