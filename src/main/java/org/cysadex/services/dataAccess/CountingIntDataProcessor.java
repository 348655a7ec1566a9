package org.cysadex.services.dataAccess;

import java.util.Collection;
import java.util.HashMap;

import org.cysadex.util.SMUtility;

/**
 * The CountingIntDataProcessor is the data processor used in calculating
 * integer datas. It sums up the integer values of a data group.
 * </p>
 * 
 */
public class CountingIntDataProcessor implements DataProcessor {
	/**
	 * This method accepts a map of datas (every value in the map is a string
	 * of integers separated by ',' or '/'), adds up all the integers and
	 * returns the sum as a String.
	 * 
	 * @param datas
	 *            the map of datas.
	 * @return String the String value of the result.
	 */
	public String process(HashMap datas) {
		if (null == datas) {
			return "";
		}
		if (0 == datas.size()) {
			return "";
		}

		int returnValue = -1;
		String temp = null;
		String[] rslt = null;
		int value = 0;
		for (String str : (Collection<String>) datas.values()) {
			temp = str.trim();
			if ("".equals(temp)) {
				continue;
			}
			if (-1 == returnValue) {
				returnValue = 0;
			}
			rslt = SMUtility.splitByToken(temp, ",/", false);
			try {
				int index2 = 0;
				for (; index2 < rslt.length; index2++) {
					if (null != rslt[index2]) {
						try {
							value = Integer.parseInt(rslt[index2]);
						} catch (Exception e) {
							System.out.println("[CountingDataProcessor.java]---data=" + rslt[index2]);
							return "data error";
						}
					}
					returnValue += value;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (-1 == returnValue) {
			return "";
		}
		return returnValue + "";
	}

	private int caculateData(String data) {
		int value = 0;
		String[] temp = null;
		try {
			if (-1 != data.indexOf("-")) {
				temp = SMUtility.splitByToken(data, "-", false);
				value = Integer.parseInt(temp[0]) - Integer.parseInt(temp[1]);
			} else if (-1 != data.indexOf("+")) {
				temp = SMUtility.splitByToken(data, "+", false);
				value = Integer.parseInt(temp[0]) + Integer.parseInt(temp[1]);
			} else {
				value = Integer.parseInt(data);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
