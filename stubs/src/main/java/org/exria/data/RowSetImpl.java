// Stand-in for the UI platform's server library (not served by any registry): only what this project calls.
package org.exria.data;

public interface RowSetImpl extends RowSet {
	public RowSetMetaData getMetaData();

	public int getRowSize();

	public int getColumnSize();

	public Object getObject(int row, int column);
}
