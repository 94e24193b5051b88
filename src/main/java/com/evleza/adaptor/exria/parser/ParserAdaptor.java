package com.evleza.adaptor.exria.parser;

import com.evleza.adaptor.exria.Adaptor;
import com.evleza.adaptor.exria.AdaptorException;
import com.evleza.appworks.util.Convertible;
import com.evleza.appworks.util.ConvertorToJSON;
import com.evleza.appworks.util.ConvertorToXML;
import com.evleza.appworks.util.DomainConvertible;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.exria.io.OutputResolver;

/**
 * <p>Title: 파서 어댑터</p>
 * <p>Description: 서비스의 결과를 전달하면서 파싱하는 어댑터 클래스이다.</p>
 */
public class ParserAdaptor implements Adaptor {

	private Object object = null;

	/**
	 * <p>Title: 실행</p>
	 * <p>Description: 백앤드 서버에서 받은 객체데이타셋을
	 * jsp에 표현하기 위해 서버로부터 반환받은 DomainObject객체를 요청 프로토콜에 따라 XML 또는 JSON 포맷 형태로 변환하는 메서드 이다.
	 */
	public void execute(HttpServletRequest request, HttpServletResponse response) throws AdaptorException {
		// 요청 프로토콜에 따라서 요청을 분기한다.
		String charset = (request.getHeader("res-charset") == null) ? "UTF-8" : request.getHeader("res-charset");
		// When no res-protocol header is sent, this stays null and the output falls back to XML
		// below.
		String protocol = request.getHeader("res-protocol");
		// 응답 컨텐드 타입을 지정한다. 지정된 문자셋을 사용한다.
		response.setContentType("text/plain;charset=" + charset);

		Convertible convertible = null;
		// The object must be set through setObject before execute runs; otherwise the convertor
		// receives a null object.
		convertible = new DomainConvertible(getObject());

		try {
			if(protocol == null) protocol = "xml";
				if(protocol.equals("xml")) { // xml일 경우 
					 // Only the XML convertor receives the charset, so the same charset is used
					 // for both the content type and the XML output.
					 convertible.accept(new ConvertorToXML(new OutputResolver(response.getWriter()), charset));
				} else if(protocol.equals("json")) { // json일 경우
					convertible.accept(new ConvertorToJSON(new OutputResolver(response.getWriter()))); //JSON 처리를 위한 OutputResolver
				} else { // 나머지 경우에는 XML
					convertible.accept(new ConvertorToXML(new OutputResolver(response.getWriter()), charset)); // DomainObject를 ConvertorToXML을 이용하여 Parsing
				 }
		} catch (Exception e) {
			// Every failure during conversion, including a writer failure, is rethrown as an
			// AdaptorException that keeps the original cause.
			throw new AdaptorException(e.getMessage(), e);
		}
	}

	/**
	 * <p>Title: 객체 반환</p>
	 * <p>Description: Adaptor객체에 저장된 객체를 반환하는 메서드이다.
	 */
	public Object getObject() throws AdaptorException {
		return this.object;
	}

	/**
	 * <p>Title: 객체 설정</p>
	 * <p>Description: 변환할 객체를 Adaptor객체에 저장하기 위해 사용하는 메서드이다.
	 */
	public void setObject(Object object) throws AdaptorException {
		this.object = object;
	}
}
