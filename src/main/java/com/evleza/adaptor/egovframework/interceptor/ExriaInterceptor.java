/*
 * Spring MVC interceptor that runs before each handler and publishes every configured non-null
 * object as a request attribute, keyed by the simple name of its class. It never blocks a request,
 * and it does nothing after the handler runs or the request completes.
 */
package com.evleza.adaptor.egovframework.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class ExriaInterceptor extends HandlerInterceptorAdapter{

	private Object[] uiDto;
	public void setUiDTO(Object[] uiDto) {
		this.uiDto = uiDto;
	}
	
	@Override
	public boolean preHandle(HttpServletRequest request,HttpServletResponse response,Object handler) throws Exception{
		
		if(this.uiDto == null) return true;
		
		for(Object obj : this.uiDto) {
			if(obj != null) {
				// Two objects of the same class share one key, so the later one in the array
				// overwrites the earlier.
				request.setAttribute(obj.getClass().getSimpleName(), obj);
			}
		}
		return true;
	}
	@Override
	public void postHandle(HttpServletRequest request,HttpServletResponse response,Object handler,ModelAndView modelAndView)throws Exception{
		
	}
	@Override
	public void afterCompletion(HttpServletRequest request,HttpServletResponse response,Object handler,Exception ex)throws Exception{
		
	}
}
