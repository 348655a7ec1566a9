package org.cysadex.services.dataAccess;

import java.io.Serializable;

import org.cysadex.web.view.controls.jsStyle.FormElement;

/**
 * This interface is for the data container objects to display the data. This
 * interface can be implemented to support different data types.
 * </p>
 * 
 */
public interface DataDisplayer extends Serializable {
	public String rebuildData(Data data, Object additionalInfo);

	public FormElement getDisplay(Data data, String owner, boolean isRequired);

	public FormElement getDisplayPDA(Data data, String owner, boolean isRequired);
}
