// Stand-in for the UI platform's server library (not served by any registry): only what this project calls.
package org.exria.autocud.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Base class of RequestData; the project uses only this constructor.
 */
public class AutoCUDDataMapper {

	public AutoCUDDataMapper(HttpServletRequest request) {
	}
}
