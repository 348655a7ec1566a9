package org.cysadex.web.services.alertService;

public class AlertServiceFactory {
	public static AlertService createService(){
		return null;
	}
	public static AlertDeliveryMethod createDeliveryMethod(String name){
		return null;
	}
}
