package com.quavoto.jef.xml.adapt.core;

import com.quavoto.jef.xml.parser.collection.CollectionXMLParserFactory;

public class Constants {
    /**
     * Default encoding that the one-argument document constructors pass to the parser.
     */
    public static final String SERVER_OS_ENCODING = "EUC-KR";  // 서버 OS Encoding 구분
    
    public static final String SERVER_KOREAN_ENCODING = "MS949";  // 서버 한글 Encoding 구분
    
    public static final boolean REQUIRE_ENCODING_CONVERT = true; // 반드시 변환 필수
    
    public static final boolean DEBUG = false;  // 디버그 여부

    /**
     * Passed as the group argument on every parse call.
     */
    public static final String GROUP = null;  // <group />

    public static final String ITEM = "list";  // <item /> 설정 default 값
    
    /**
     * Maximum passed to every parse call.
     */
    public static final int LIMITED = 1000;  // parse limit 값
    
    /**
     * Parser factory class that every document uses to create its parser.
     */
    public static final Class COLLECTION = CollectionXMLParserFactory.class;
}
