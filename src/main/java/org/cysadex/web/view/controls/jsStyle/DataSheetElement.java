/*
 * Renders an editable grid from one delimited string. value is split on "!" into rows and each row
 * on "," into cells. Each row becomes a DataRow in a DataSheet with id "tailRecord": first a bold
 * 1-based row number, then one TextItem per entry of columns. When isReadOnly is false, an extra
 * blank row is appended for input.
 */
package org.cysadex.web.view.controls.jsStyle;

import javax.servlet.jsp.JspWriter;

import org.cysadex.util.SMUtility;
import org.cysadex.web.view.controls.jsStyle.dataSheet.DataItem;
import org.cysadex.web.view.controls.jsStyle.dataSheet.DataRow;
import org.cysadex.web.view.controls.jsStyle.dataSheet.DataSheet;
import org.cysadex.web.view.controls.jsStyle.dataSheet.TextItem;

public class DataSheetElement extends FormElement {
    private String   id     = null;
    private String name    = null;
	private String[] columns = null;
    private String value    = null;
	private int    cellSize = 10;
    private String unit    = null;
	private boolean isReadOnly = false;
	private boolean displayOnly = false;
    
    public void   setId(String id)            { this.id = id; }
    public void   setName(String name)          { this.name = name; }
    public void   setColumns(String[] columns)  { this.columns = columns; }
    public void   setValue(String value)        { this.value   = value; }
	public void setCellSize(int cellSize)    { this.cellSize = cellSize; }
    public void   setUnit(String unit)          { this.unit    = unit;  }
	public void   setIsReadOnly(boolean isReadOnly) { this.isReadOnly = isReadOnly; }
	public void   setDisplayOnly(boolean displayOnly){ this.displayOnly = displayOnly; }

   protected void printBody(JspWriter writer) throws Exception{
    	DataSheet dataSheet = new DataSheet();
   		dataSheet.setId("tailRecord");
		dataSheet.setTitleColumnsFontColor("#0066CC");
		dataSheet.setWidth(100);
		DataItem item = null;
		DataRow row = null;
		
		String[] values = null;
		values = SMUtility.splitByToken(value, "!", false);
		String[] vt = null;
		int tSize = values.length;
		// 非只读时多输出一行空行供录入
		for( int r = 0; r < (tSize+1); r++ ){
			if( r == tSize && isReadOnly == true ){
				break;
			}
			try{
				row = new DataRow();
				item = new TextItem();
				item.setName("number");
				item.setIsSortable(false);
				((TextItem)item).setColor("#000066");
				((TextItem)item).setBold(true);
				((TextItem)item).setText((r+1)+"");
				row.addElement(item);
				// Example: columns x,y and row pieces "a,b" and "c" give row 1 a,b, row 2 c and
				// empty, and row 3 both empty (the last only when editable). Cells beyond
				// columns.length are dropped.
				if( r != tSize ){
					vt = SMUtility.splitByToken(values[r], ",", true);
				}else{
					vt = new String[columns.length];
				}
				int c = vt.length;
				for( int i = 0; i < columns.length; i++ ){
					item = new TextItem();
					item.setIsReadOnly(isReadOnly);
					((TextItem)item).setColor("#000066");
					((TextItem)item).setSize(cellSize);
					// Every cell gets the same id, so cells are told apart only by their column
					// name.
					item.setId(id);
					item.setIsSortable(false);
					item.setName(columns[i]);
					((TextItem)item).setBold(true);
					if( i < c && null != vt[i] ){
						((TextItem)item).setText(vt[i]);
					}else{
						((TextItem)item).setText("");
					}
					row.addElement(item);
				}
				dataSheet.addDataRow(row);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		dataSheet.render(writer);
    }
}
