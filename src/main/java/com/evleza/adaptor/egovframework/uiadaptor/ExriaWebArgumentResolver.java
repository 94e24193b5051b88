/*
 * Resolves a controller argument when its declared type equals the class named by the injected
 * UiAdaptor's getModelName, using the result of that adaptor's convert on the native servlet
 * request. Any other parameter, or every parameter when no adaptor is set, is reported as
 * UNRESOLVED, so other resolvers can handle it.
 */
package com.evleza.adaptor.egovframework.uiadaptor;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebArgumentResolver;
import org.springframework.web.context.request.NativeWebRequest;

public class ExriaWebArgumentResolver implements WebArgumentResolver {

	private UiAdaptor uiA;
	
	public void setUiAdaptor(UiAdaptor uiA) {
		this.uiA = uiA;
	}
	
	public Object resolveArgument(MethodParameter methodParameter, NativeWebRequest webRequest)  throws Exception 
	{
		Class<?> type = methodParameter.getParameterType();
		Object argument = null;
		
		if(this.uiA == null) return WebArgumentResolver.UNRESOLVED;
		
		System.out.println("ExriaWebArgumentResolver : getModelName ==>"+this.uiA.getModelName());
		System.out.println("ExriaWebArgumentResolver : type ==>"+type);
		
		// The match is exact class equality, so a parameter declared as a supertype of the model
		// class is not resolved here.
		if(type.equals(this.uiA.getModelName())){
			HttpServletRequest req = (HttpServletRequest)webRequest.getNativeRequest();
			argument = this.uiA.convert(req); 
		}else{	return WebArgumentResolver.UNRESOLVED; }
		
		return argument;
	}

}
