// Stand-in for the UI platform's server library (not served by any registry): only what this project calls.
package org.exria.data;

import java.util.List;

public interface ListData extends List, NamedObject {
	public String getMidName();
}
