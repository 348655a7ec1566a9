/*
 * Static factory for the alert service and its delivery methods.
 */
package org.cysadex.web.services.alertService;

public class AlertServiceFactory {
	public static AlertService createService(){
		return new AlertServiceImpl();
	}
	public static AlertDeliveryMethod createDeliveryMethod(String name){
		// Only the exact, case-sensitive name "Email" yields a method; any other name, including
		// null, returns null.
		return "Email".equals(name) ? new Email() : null;
	}
}
