package org.cysadex.services.dataAccess;

import java.util.HashMap;
import java.util.Iterator;

import org.cysadex.util.SMUtility;

/**
 * Do the same thing as TableDataProcessor process, but instead of transfer complete info,
 * we only transfer building number.
 */
public class TableDataSOBProcessor implements DataProcessor{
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

            //TRICKY: 只取第一行的最后一栏。
			lines = SMUtility.splitByToken(data, "!", false);
			if(null != lines[0]){
                String[] parts = SMUtility.splitByToken(lines[0], ",", true);
                buf.append(parts[parts.length - 1]);
            }

            buf.append(",");
		}

		return buf.toString();
	}
}
