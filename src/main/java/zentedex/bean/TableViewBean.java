package zentedex.bean;

import java.util.Vector;

/**
 * The content of the set of information for the user that should be displaied.
 * There are mainly two groups. One contains the string. The other contains the options and the
 * data in a vector for the table.
 * 
 * 
 */
public class TableViewBean {

	private String name;

	private String button;
	private String button_query;
	private Vector tableContent;
	private int    tableColumns;
	private int    tableRows;
	
	
	
	public String getString() {
		return name;
	}
	public void   setString(String name) {
		this.name = name;
	}
	
	public String getButton() {
		return button;
	}

	public void   setButton(String button) {
		this.button = button;
	}
	
   	public String getButtonQuery() {
		return button_query;
	}
	
	public void   setButtonQuery(String button_query) {
		this.button_query = button_query;
	}

	public void   setTableColumns(int columns ){
		this.tableColumns = columns;
	}
	
	/**
	 * Kept apart from the content; callers must set it to the content size, since deleteEntry
	 * loops up to this value.
	 */
	public void   setTableRows(int rows ){
		this.tableRows = rows;
	}

	public int getTableColumns(){
		return this.tableColumns;
	}
	
	public int getTableRows(){
		return this.tableRows;
	}
	
	/**
	 * Row 0 is the header row. Throws if the content is unset or either index is out of range.
	 */
	public String getTableContent(int row,int column){
		Vector data = (Vector) this.tableContent.get(row);
		return (data.get(column)).toString();
	}

	public Vector getTableContent(){
		return this.tableContent;
	}
	
	public void setTableContent(Vector vector){
		this.tableContent = vector;
	}
}
