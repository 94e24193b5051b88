package com.evleza.adaptor.egovframework.view;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/><b>ExriaRedirect</b>
 */
public class ExriaRedirect {

	private String redirect = "";
	
	/**
	 * 생성자. 
	 */
	public ExriaRedirect(String redirect) {
		this.redirect = redirect;
	}
	
	/**
	 * <li>함수명 : toMap
	 * <li>설명 : EXRIA에서 Redirect용 MAP Form을 의미한다.
	 *
	 * @return
	 */
	public Map toMap() {
		Map returnMap = new HashMap();
		// The map always has exactly this one key; a null redirect is stored as a null value.
		returnMap.put("EXRIAREDIRECT", this.redirect);
		return returnMap;
	}
	
}
