// Stand-in for the UI platform's server library (not served by any registry): only what this project calls.
package org.exria.data;

public interface RowSetMetaData {
	public String getColumnName(int column);
}
