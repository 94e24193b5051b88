/*
 * Wraps the servlet request in a new RequestData inside a fresh ExriaUDDTO, stores it as request
 * attribute "UiDTO" and returns it; ExriaUDDTO.class is the type it serves.
 */
package com.evleza.adaptor.egovframework.uiadaptor;

import com.evleza.adaptor.exria.RequestData;

import javax.servlet.http.HttpServletRequest;

public class ExriaUIAdaptor implements UiAdaptor{
	
	
	public Object convert(HttpServletRequest request) throws Exception {
		
		ExriaUDDTO uddto = new ExriaUDDTO();
		uddto.setRequestData(new RequestData(request));
		request.setAttribute("UiDTO", uddto);
		return uddto;

	}

	public Class<?> getModelName() {
		return ExriaUDDTO.class;
	}
	
}
