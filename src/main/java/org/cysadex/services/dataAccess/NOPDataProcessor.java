package org.cysadex.services.dataAccess;

import java.util.HashMap;

/**
 * "NOP" means "No Operation": the submitted data is not processed, a fixed
 * placeholder text is returned instead.
 */
public class NOPDataProcessor implements DataProcessor{
	public String process(HashMap datas){
		return "click for detail";
	}
}
