package com.evleza.adaptor.exria;

import com.evleza.adaptor.exria.parser.ParserAdaptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p/><b>AdaptorTools</b>
 */
public class AdaptorTools {

	/** 
	 * <li>함수명 : parse
	 * <li>설명 : Adaptor를 사용하여 Request에서 정의된 규칙대로 아답터에 delegate 하여 수행한다. 
	 *
	 * @param request		사용자 요청 정보
	 * @param response		출력정보
	 * @param outObj		출력물(=규칙에 따라 변환)
	 * @throws AdaptorException
	 */
	public static void parse(HttpServletRequest request, HttpServletResponse response, Object outObj) throws AdaptorException {
		
		// A new parser adaptor is created per call, so no state is shared between requests.
		Adaptor adaptor = new ParserAdaptor();
		// The object must be set before execute, which writes it to the response.
		adaptor.setObject(outObj);
		adaptor.execute(request,response);
	}
	
}
