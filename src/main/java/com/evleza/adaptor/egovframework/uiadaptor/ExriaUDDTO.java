package com.evleza.adaptor.egovframework.uiadaptor;

import com.evleza.adaptor.exria.RequestData;

import java.io.Serializable;

/**
 * Holder for the parsed request data handed to controller methods; it keeps only a reference to
 * the RequestData it is given.
 */
public class ExriaUDDTO implements Serializable{

	private static final long serialVersionUID = 1L;
	private RequestData reqData;
	
	/**
	 * 생성자. 
	 */
	public ExriaUDDTO()  {
		
	}
	
	/**
	 * <li>함수명 : getRequestData
	 * <li>설명 : 사용자가 요청한 Request 정보를 포함하고 있는 RequestData를 반환한다.
	 *
	 * @return the requestData
	 */
	public RequestData getRequestData() {
		// Returns null until setRequestData is called.
		return this.reqData;
	}
	
	public void setRequestData(RequestData data)  {
		this.reqData= data;
	}
}
