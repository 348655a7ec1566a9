/*
 * Builds a vertical radio group for a datum, adding a free-text field when any option carries a
 * ":i" suffix. The stored value holds the choice and the free text joined by a last comma.
 * getDisplay splits that value apart, and rebuildData joins the two submitted parts back into it.
 * The PDA variant returns null.
 */
package org.cysadex.services.dataAccess;

import java.util.ArrayList;

import org.cysadex.web.view.controls.jsStyle.CompoundElement;
import org.cysadex.web.view.controls.jsStyle.FormElement;
import org.cysadex.web.view.controls.jsStyle.RadioButtonGroup;
import org.cysadex.web.view.controls.jsStyle.TextField;

public class RadioDataDisplayer implements DataDisplayer{
	public FormElement getDisplay(Data data, String cityId, boolean isReadOnly){
		String name = data.getName();
		String value = data.getValue(cityId);
		String other = "";

		int index = -1;
		if(null != value){
			// Splits at the last comma, so "Other:i,blue" gives value "Other:i" and other "blue";
			// without a comma, other stays "".
			if(-1 != (index = value.lastIndexOf(","))){
				other = value.substring(index + 1);
				value = value.substring(0, index);
			}
		}

		String[] values = data.getPossibleValue();
		boolean isI = false;
		ArrayList tmpStrs = new ArrayList();

		// Values ending with ":i" get an extra text field for free input
		for(int i = 0; i < values.length; i++){
			if(values[i].endsWith(":i")){
				isI = true;
				// Only the label loses the two-character ":i" suffix; setValues below keeps the
				// raw strings, so the option "Other:i" is shown as "Other".
				tmpStrs.add(values[i].substring(0, values[i].length() - 2));
			}
			else{
				tmpStrs.add(values[i]);
			}
		}

		CompoundElement group = new CompoundElement();
		group.setTitle(data.getDisplayName());

		RadioButtonGroup buttonGroup = new RadioButtonGroup();
		buttonGroup.setId("datas_" + name);
		buttonGroup.setName("datas_" + name);
		if(null == value || "".equals(value)){
			buttonGroup.setSelectedValue(values[0]);
		}
		else{
			buttonGroup.setSelectedValue(value);
		}
		buttonGroup.setValues(values);

		buttonGroup.setDisplayNames((String[])tmpStrs.toArray(new String[0]));
		buttonGroup.setIsVertical(true);
		group.addSubelement(buttonGroup);

		if(isI){
			TextField textField = new TextField();
			// Shares the radio group's name; rebuildData turns a two-element array into
			// "choice,text", the form split above.
			textField.setId("datas_" + name);
			textField.setName("datas_" + name);
			textField.setValue(other);
			group.addSubelement(textField);
		}

		return group;
	}

	public FormElement getDisplayPDA(Data data, String cityId, boolean isReadOnly){
		return null;
	}

	public String rebuildData(Data datafield, Object obj){
		if(obj instanceof String){
			return (String)obj;
		}
		else{
			String[] datas = (String[])obj;
			return datas[0] + "," + datas[1];
		}
	}
}
