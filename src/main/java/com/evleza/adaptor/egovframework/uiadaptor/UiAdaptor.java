/*
 * Contract for turning a servlet request into a UI data object and naming its class.
 */
package com.evleza.adaptor.egovframework.uiadaptor;

import javax.servlet.http.HttpServletRequest;

public interface UiAdaptor {
	
	public Object convert(HttpServletRequest request) throws Exception;
	
	public Class<?> getModelName();
}
