package com.evleza.adaptor.exria.protocol;

import com.evleza.adaptor.exria.Adaptor;
import com.evleza.adaptor.exria.AdaptorException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: 프로토콜 어댑터</p>
 * <p>Description: 서비스의 결과를 전달하는 어댑터 클래스이다.</p>
 */
public class ProtocolAdaptor implements Adaptor {

	/**
	 * <p>Title: 실행</p>
	 * <p>Description: 현재 아무 처리도 하지 않는다.
	 */
	public void execute(HttpServletRequest request, HttpServletResponse response) throws AdaptorException {
	}

	/**
	 * <p>Title: 객체 반환</p>
	 * <p>Description: 항상 null을 반환한다.
	 */
	public Object getObject() throws AdaptorException {
		// This adaptor never keeps an object, so the value given to setObject is never returned
		// here.
		return null;
	}

	/**
	 * <p>Title: 객체 설정</p>
	 * <p>Description: 전달된 객체는 저장하지 않는다.
	 */
	public void setObject(Object object) throws AdaptorException {
	}
}
