package org.cysadex.web.services.alertService;

import java.util.Properties;

public class Delivery {
		private Properties properties=null;
		/**
		 * Constructor of class <code>Delivery</code>.
		 */
		public Delivery(){
			properties=new Properties();
		}
		/**
		 * Set property for specified delivery.
		 * 
		 * @param key A <code>String</code> field key of the property.
		 * @param value A <code>String</code> value of the property.
		 */
		public void setProperty(String key, String value){
			properties.setProperty(key,value);
		}
		/**
		 * get property for specified delivery.
		 * 
		 * @param key A <code>String</code> field key of the property.
		 * @return A <code>String</code> value of the property.
		 */
		public String getProperty(String key){
			return properties.getProperty(key);
		}
}
