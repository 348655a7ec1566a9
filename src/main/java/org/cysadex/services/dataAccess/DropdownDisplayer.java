/*
 * Builds a drop-down for a datum whose options are its possible values, each used as its own
 * label, with the city's current value preselected. The PDA variant returns null, and submitted
 * values pass back as a String.
 */
package org.cysadex.services.dataAccess;

import org.cysadex.web.view.controls.jsStyle.FormElement;
import org.cysadex.web.view.controls.jsStyle.SelectElement;

public class DropdownDisplayer implements DataDisplayer{
	public FormElement getDisplay(Data data, String cityId, boolean isReadOnly){
		String name = data.getName();
		String value = data.getValue(cityId);
		String[] values = data.getPossibleValue();

		SelectElement selectElement = new SelectElement();
		selectElement.setTitle(data.getDisplayName());
		selectElement.setId("datas_" + name);
		selectElement.setName("datas_" + name);
		// With no stored value the first possible value is preselected, so the possible-value
		// array must not be empty.
		if(null == value || "".equals(value)){
			selectElement.setSelectedValue(values[0]);
		}
		else{
			selectElement.setSelectedValue(value);
		}
		selectElement.setValues(values);
		selectElement.setDisplayNames(values);

		return selectElement;
	}

	public FormElement getDisplayPDA(Data data, String cityId, boolean isReadOnly){
		return null;
	}

	public String rebuildData(Data datafield, Object obj){
		return (String)obj;
	}
}
