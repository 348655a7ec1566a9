/*
 * Checked exception that deliver throws when an alert cannot be sent.
 */
package org.cysadex.web.services.alertService;

public class AlertSendingException extends Exception {
	public AlertSendingException(){
		super();
	}
	public AlertSendingException(String msg){
		super(msg);
	}
}
