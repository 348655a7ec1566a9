/*
 * Trims the map's values and joins the non-blank ones with commas, in HashMap iteration order. For
 * example " a ", "" and "b" give "a,b". A null or empty map gives "".
 */
package org.cysadex.services.dataAccess;

import java.util.HashMap;
import java.util.Iterator;

public class DefaultDataProcessor implements DataProcessor{
	public String process(HashMap datas){
		if(null == datas){
			return "";
		}

		if(0 == datas.size()){
			return "";
		}

		Iterator i = datas.values().iterator();
		StringBuffer buf = new StringBuffer();
		int count = 0;
		String data = null;
		while (i.hasNext()){
			data = ( (String) i.next()).trim();
			if("".equals(data)){
				continue;
			}

			if(0 == count){
				buf.append(data);
			}
			else{
				buf.append(",").append(data);
			}
			count++;
		}

		return buf.toString();
	}
}
