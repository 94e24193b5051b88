// Stand-in for the UI platform's server library (not served by any registry): only what this project calls.
package org.exria.data;

import java.util.List;

public interface AutoWriteTable {

	public interface RootHeader extends NamedObject {
	}

	public interface RootTail extends NamedObject {
	}

	public interface TableHeader extends NamedObject {
	}

	public interface TableTail extends NamedObject {
	}

	public interface TableBody extends NamedObject {
		public String[] getColumnNames();

		public List getColumnValues();
	}

	public interface TableRowDelimiter {
	}
}
