/*
 * Renders a datum as a 10-row, 60-column text area holding the city's value. The PDA form reuses
 * the same control, and submitted text passes back unchanged as a String.
 */
package org.cysadex.services.dataAccess;

import org.cysadex.web.view.controls.jsStyle.FormElement;
import org.cysadex.web.view.controls.jsStyle.TextAreaElement;

public class TextAreaDisplayer implements DataDisplayer{
	public FormElement getDisplay(Data data, String cityId, boolean isReadOnly){
		String name = data.getName();
		String value = data.getValue(cityId);

		TextAreaElement textArea = new TextAreaElement();
		textArea.setTitle(data.getDisplayName());
		textArea.setId("datas_" + name);
		textArea.setName("datas_" + name);
		textArea.setRows("10");
		textArea.setCols("60");
		textArea.setValue(value);
		textArea.setIsReadOnly(isReadOnly);

		return textArea;
	}

	public FormElement getDisplayPDA(Data data, String cityId, boolean isReadOnly){
		// Delegates, so PDA and desktop get identical areas, including the read-only flag.
		return getDisplay(data, cityId, isReadOnly);
	}

	public String rebuildData(Data datafield, Object obj){
		//TODO: 对于要存入数据库的脏字进行处理。
		return (String)obj;
	}
}
