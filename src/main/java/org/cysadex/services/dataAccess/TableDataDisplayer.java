/*
 * Renders a table datum as a data sheet whose columns are the datum's sub-data, and turns the flat
 * list of submitted cells back into stored rows. getDisplay and getDisplayPDA share
 * createDataSheet and differ only in cell size, 10 versus 4.
 */
package org.cysadex.services.dataAccess;

import org.cysadex.web.view.controls.jsStyle.DataSheetElement;
import org.cysadex.web.view.controls.jsStyle.FormElement;

public class TableDataDisplayer implements DataDisplayer{
	public FormElement getDisplay(Data data, String cityId, boolean isReadOnly){
		DataSheetElement dataSheet = createDataSheet(data, cityId, isReadOnly);
		dataSheet.setCellSize(10);

		return dataSheet;
	}

	public FormElement getDisplayPDA(Data data, String cityId, boolean isReadOnly){
		DataSheetElement dataSheet = createDataSheet(data, cityId, isReadOnly);
		dataSheet.setCellSize(4);

		return dataSheet;
	}

	private DataSheetElement createDataSheet(Data data, String cityId, boolean isReadOnly){
		DataSheetElement dataSheet = new DataSheetElement();
		dataSheet.setId("datas_" + data.getName());
		// The name is the bare datum name, while the id carries the "datas_" prefix.
		dataSheet.setName(data.getName());
		dataSheet.setTitle(data.getDisplayName());
		dataSheet.setColumns(data.getSubdatas());
		dataSheet.setIsReadOnly(isReadOnly);
		dataSheet.setValue(data.getValue(cityId));

		return dataSheet;
	}

	/**
	 * Rebuild the cells submitted by the browser into rows of comma separated values,
	 * rows separated by '!'. Rows with only empty cells are skipped.
	 */
	public String rebuildData(Data datafield, Object obj){
		String[] datas = null;

		// A lone String is wrapped as a one-element array so both input forms are walked the same
		// way.
		if(obj instanceof String)
			datas = new String[]{(String)obj};
		else
			datas = (String[])obj;

		// Stays 0 when the column lookup throws, which leads to the empty result below.
		int columnNum = 0;
		try{
			columnNum= datafield.getSubdatas().length;
		}
		catch(Exception e){
			//TRICKY: 如果subdatas未定义肯定会抛出NullPointException来。
		}
		if(0 == columnNum) return ""; // a table without columns has no cells
		String[] lineStrs = new String[columnNum];
		int k = 0;
        int count = 0;
		int len = datas.length;
		StringBuffer result = new StringBuffer();
		StringBuffer line = null;

		for(int i = 0; i < len; i++){
			// Cells fill lineStrs column by column, and a row is emitted when the last column is
			// filled. With 2 columns, "a","b","","" gives row "a,b" and then an all-empty row that
			// is skipped. Trailing cells that do not complete a row are dropped.
			lineStrs[i%columnNum] = datas[i];

			if(columnNum - 1 == i % columnNum){
				line = new StringBuffer();

				for(k = 0; k < columnNum; k++){
					line.append(lineStrs[k]);
					if(k != columnNum - 1){
						line.append(",");
					}
                    if(!"".equals(lineStrs[k])){
                        count++;
                    }
				}

                if(0 != count){
                    result.append(line);
                    // A "!" follows each kept row unless that row ends at the last submitted cell;
                    // "a","b","c","d" gives "a,b!c,d".
                    if(i != (len - 1)){
                        result.append("!");
                    }
                }

                count = 0;
			}
		}

		return result.toString();
	}
}
