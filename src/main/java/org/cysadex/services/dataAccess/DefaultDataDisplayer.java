/*
 * Renders a datum as a single-line text field named "datas_" plus the datum name. The field
 * carries the city's value, the unit and the read-only flag. The desktop and PDA variants differ
 * only in width, and submitted values come back unchanged.
 */
package org.cysadex.services.dataAccess;

import org.cysadex.web.view.controls.jsStyle.FormElement;
import org.cysadex.web.view.controls.jsStyle.TextField;

public class DefaultDataDisplayer implements DataDisplayer{
	public FormElement getDisplay(Data data, String cityId, boolean isReadOnly){
		String name = data.getName();
		String value = data.getValue(cityId);

		TextField textField = new TextField();
		textField.setTitle(data.getDisplayName());
		textField.setId("datas_" + name);
		textField.setName("datas_" + name);
		textField.setValue(value);
		textField.setUnit(data.getUnit());
		// Width 60 here against 25 in getDisplayPDA; apart from that the two methods build
		// identical fields.
		textField.setSize("60");
		textField.setDisplayOnly(isReadOnly);

		return textField;
	}

	public FormElement getDisplayPDA(Data data, String cityId, boolean isReadOnly){
		String name = data.getName();
		String value = data.getValue(cityId);

		TextField textField = new TextField();
		textField.setTitle(data.getDisplayName());
		textField.setId("datas_" + name);
		textField.setName("datas_" + name);
		textField.setValue(value);
		textField.setUnit(data.getUnit());
		textField.setSize("25");
		textField.setDisplayOnly(isReadOnly);

		return textField;
	}

	/**
	 * Expects a single String submission; any other type fails the cast with ClassCastException.
	 */
	public String rebuildData(Data datafield, Object obj){
		return (String)obj;
	}
}
