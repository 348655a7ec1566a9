/*
 * Abstract base that picks a RequestHandler for each request; getManager builds a concrete
 * subclass by class name through reflection, and subclasses fill their handler map from a
 * properties file.
 */
package org.cysadex.web.controller;

import java.io.Serializable;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

import org.cysadex.util.ExceptionBroadcast;

public abstract class RequestManager implements Serializable {
	static final long serialVersionUID = 4711041382979764969L;

	/**
	 * Create a new RequestManager instance
	 * @param sClassName Name of subclass to instantiate
	 * @return an RequestManager instance
	 */
	public static RequestManager getManager(String sClassName) {
		Object managerInstance = null;
		managerInstance = RequestManager.getClass(sClassName);
		// A null from getClass comes back as null, while an object that is not a RequestManager
		// makes this cast throw ClassCastException.
		return (RequestManager) managerInstance;
	}

	public void init(ServletConfig config) {
	}

	public abstract RequestHandler getRequestHandler(HttpServletRequest request);

	protected abstract void loadHandlerMap(String sPropertiesFile) throws Exception;

	// =======================================
	// Utility Methods
	// =======================================
	protected static Object getClass(String sClassName) {
		Object clsObj = null;
		try {
			// Needs an accessible no-argument constructor; any failure is printed and null is
			// returned.
			clsObj = Class.forName(sClassName).newInstance();

		} catch (Exception e) {
			ExceptionBroadcast.print(e);

		}
		return clsObj;
	}

}
