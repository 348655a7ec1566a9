/*
 * Abstract base for alert delivery methods. It collects Delivery targets in a list and holds
 * Properties supplied by the caller, and each subclass implements deliver, which may throw
 * AlertSendingException.
 */
package org.cysadex.web.services.alertService;

import java.util.ArrayList;
import java.util.Properties;

import org.cysadex.services.servicemgr.Operation;

abstract class AlertDeliveryMethod implements  Operation{
	protected ArrayList deliveryList=null;
	//define alert sending method name:
	private String name ="";
	public String getName(){
		return name;
	}
	protected Properties properties=null;
	public void setProperties(Properties p){
		this.properties=p;
	}
	AlertDeliveryMethod(){
		// The list is created here, so addDelivery can always append without a null check.
		deliveryList = new ArrayList();
	}
	/**
	 * Entries are appended in array order and duplicates are kept; a null array throws
	 * NullPointerException.
	 */
	public void addDeliveries(Delivery[] arrD){
		for (int i=0;i<arrD.length;i++)
			addDelivery(arrD[i]);
	}
	public void addDelivery(Delivery delivery){
		deliveryList.add(delivery);
	}
	public abstract void deliver(Alert alert) throws AlertSendingException;	
}
