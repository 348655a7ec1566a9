/*
 * Builds a date-picker control for a datum's value in one city by splitting the stored value on
 * "/" into year, month and day. The PDA variant returns null, and submitted values pass back
 * unchanged as a String.
 */
package org.cysadex.services.dataAccess;

import org.cysadex.util.SMUtility;
import org.cysadex.web.view.controls.jsStyle.DateField;
import org.cysadex.web.view.controls.jsStyle.FormElement;

public class DateTimeDisplayer implements DataDisplayer{
	public FormElement getDisplay(Data data, String cityId, boolean isReadOnly){
		String name = data.getName();
		String date = data.getValue(cityId);
		// The first part is taken as years after 1900, so "124/5/17" gives year 2024, month 5, day
		// 17.
		String[] tmp = SMUtility.splitByToken(date, "/", true);

		DateField dateField = new DateField();
		dateField.setTitle(data.getDisplayName());
		dateField.setId("datas_" + name);
		dateField.setName("datas_" + name);
		if (3 == tmp.length) { // an empty or unset value keeps the field's own date
			dateField.setYear(Integer.parseInt(tmp[0]) + 1900);
			dateField.setMonth(Integer.parseInt(tmp[1]));
			dateField.setDate(Integer.parseInt(tmp[2]));
		}

		return dateField;
	}

	public FormElement getDisplayPDA(Data data, String cityId, boolean isReadOnly){
		return null;
	}

	public String rebuildData(Data datafield, Object obj){
		return (String)obj;
	}
}
