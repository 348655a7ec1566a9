/*
 * Returns the first trimmed, non-blank value met while iterating the HashMap. With several
 * non-blank values, which one is returned depends on that iteration order. Null, empty or
 * all-blank maps give "".
 */
package org.cysadex.services.dataAccess;

import java.util.HashMap;
import java.util.Iterator;

public class PickFirstDataProcessor implements DataProcessor{
	public String process(HashMap datas){
		if(null == datas){
			return "";
		}

		if(0 == datas.size()){
			return "";
		}

		String data = null;

		Iterator i = datas.values().iterator();
		while (i.hasNext()){
			data = ( (String) i.next()).trim();
			if("".equals(data)){
				continue;
			}
			else{
				return data;
			}
		}

		return "";
	}
}
