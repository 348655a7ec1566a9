/*
 * Takes each trimmed, non-blank value of the map in HashMap order, splits it into rows on "!" and
 * appends the rows joined by "/". Each value ends with one more "/", so "a,b!c,d" gives
 * "a,b/c,d/". Null or empty maps give "".
 */
package org.cysadex.services.dataAccess;

import java.util.HashMap;
import java.util.Iterator;

import org.cysadex.util.SMUtility;

public class TableDataProcessor implements DataProcessor{
	public String process(HashMap datas){
		if(null == datas){
			return "";
		}

		if(0 == datas.size()){
			return "";
		}

		Iterator i = datas.values().iterator();
		StringBuffer buf = new StringBuffer();
		String data = null;
		String[] lines = null;

		while (i.hasNext()){
			data = ( (String) i.next()).trim();
			if("".equals(data)){
				continue;
			}

			lines = SMUtility.splitByToken(data, "!", false);
			for(int k = 0; k < lines.length; k++){
				if(null != lines[k]){
					buf.append(lines[k]);
					if(k < lines.length - 1){
						buf.append("/");
					}
				}
			}
			buf.append("/");
		}

		return buf.toString();
	}
}
