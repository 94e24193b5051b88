package com.evleza.appworks.parser;

import com.evleza.appworks.util.ConvertibleBuilder;

/**
 * <p>Title: 프레임워크 Parser 추상 클래스</p>
 * <p>Description:
 * <ul>
 * 모든 Parser는 이 클래스를 상속하여 구현한다.  
 *  </ul>
 */
public abstract class AbstractParser {
	
	/** 변환 결과를 만드는 빌더 */
	ConvertibleBuilder builder = null;
	
}
