package com.evleza.adaptor.exria;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p/><b>Adaptor</b>
 * 
 * <p/>
 * Request/Response 데이터를 핸들링하기 위한 규칙 작성
 * 
 */
public interface Adaptor
{
	/**
	 * <li>함수명 : execute
	 * <li>설명 : 프로토콜에 맞도록 결과를 출력한다.
	 *
	 * @throws AdaptorException
	 */
	public void execute(HttpServletRequest request,HttpServletResponse response) throws AdaptorException;

	/**
	 * <li>함수명 : setObject
	 * <li>설명 : 아답터의 출력 결과 객체에 넣는다. 
	 *
	 * @param obj
	 * @throws AdaptorException
	 */

	public void setObject(Object obj) throws AdaptorException;
	/**
	 * <li>함수명 : getObject
	 * <li>설명 : 생성된 아답터 객체를 반환한다.
	 *
	 * @throws AdaptorException
	 */
	public Object getObject() throws AdaptorException;

}
