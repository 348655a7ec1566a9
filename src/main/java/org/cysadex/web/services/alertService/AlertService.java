package org.cysadex.web.services.alertService;

/**
 * Makes the deliveries of an alert for a delivery method.
 */
public abstract class AlertService {
	public abstract Delivery[] createDeliveries(String methodName);
}
