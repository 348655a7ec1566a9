/*
 * Concrete AlertService that createService returns, holding a table of senders.
 */
package org.cysadex.web.services.alertService;

import java.util.Hashtable;

public class AlertServiceImpl extends AlertService {
	Hashtable senders=new Hashtable();
	public Delivery[] createDeliveries(String methodName){
		return null;
	}
}
