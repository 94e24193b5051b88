// Stand-in for the UI platform's server library (not served by any registry): only what this project calls.
package org.exria.util;

public interface Convertible {
	public void accept(Convertor convertor);
}
