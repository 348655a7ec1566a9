/*
 * Process-wide singleton that supplies WebControlBuilder instances by fully qualified class name.
 */
package org.cysadex.web.view.controls;

import java.util.Hashtable;

public class WebControlBuilderFactory {
	private static Hashtable webControls = new Hashtable();;
	private static WebControlBuilderFactory factory = new WebControlBuilderFactory();;
	
	private WebControlBuilderFactory(){}
	
	public static WebControlBuilderFactory getFactory(){
		return factory;
	}
	
	/**
	 * Looks in the shared table first, then looks again under the lock and, if still absent,
	 * creates the builder by reflection through its no-arg constructor. On failure it prints the
	 * trace and returns null.
	 */
	public WebControlBuilder createBuilder(String className){
		WebControlBuilder builder = null;
		if (null == (builder = (WebControlBuilder)webControls.get(className))) {
			synchronized(this) {
				if (null == (builder = (WebControlBuilder)webControls.get(className))) {
					try {
						builder = (WebControlBuilder)Class.forName(className).newInstance();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return builder;
	}
}
