package org.cysadex.services.dataAccess;

/**
 * An Exception indicates the information user needs is not exists in the database.
 * This Exception said you should do something to get the data.
 */
public class DataUnavailableException extends Exception{
	public DataUnavailableException() {
	}

	public DataUnavailableException(String msg) {
		super(msg);
	}
}
