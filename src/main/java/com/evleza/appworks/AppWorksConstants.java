/*
 * Holds framework-wide string and numeric keys and one mutable flag. A static initializer loads
 * the Korean-locale "appworks" resource bundle once, when the class is first used, and getProperty
 * reads values from that bundle.
 */
package com.evleza.appworks;

import java.util.Locale;
import java.util.ResourceBundle;

public final class  AppWorksConstants  {
	
	public static final int DATA_INSERT = 0x30;
	public static final int DATA_UPDATE = 0x31;
	
	/***********************************************
	 * 애플리케이션 실행시 사용하는 임시 INDEX 키
	 */
	public static final String INTER_USER_ID = "TEMP_USER_ID";
	public static final String INTER_PGM_ID = "TEMP_PGM_ID";
	public static final String INTER_IP_MAC = "TEMP_IP_MAC";
	
	/***********************************************
	 * 메서드 이름을 지정하는 요청 파라미터명
	 **********************************************/
	public static final String METHOD_PARAMETER_NAME = "strCommand";
	
	/***********************************************
	 * 시스템 필터 클래스 이름의 접미사
	 **********************************************/
	public static final String SYSTEM_FILTER_APPENDIX = "Filter";
	
	/***********************************************
	 * Processor Package, Appendix
	 **********************************************/
	public static final String PROCESSOR_PACKAGE = "process";
	public static final String PROJECT_PACKAGE = "project.package";
	public static final String PROCESSOR_APPENDIX = "Processor";
	/**
	 * Holds the same key string as PROJECT_PACKAGE, so both read the same bundle entry.
	 */
	public static final String PROP_DEFAULT_PACKAGE = "project.package";
	public static final String APPWORKS_REQUEST_URI = "appworks.request.uri";
	public static final String APPWORKS_REQUEST_URL = "appworks.request.url";
	
	/**
	 * include 된 jsp의 주소값을 보여주는 것
	 */
	public static final String INCLUDE_REQUEST_URI = "javax.servlet.include.request_uri";
	
	public static final String SERVICE_SERVLET = "/AppworksService";
	
	/***********************************************
	 * Properties bundle name
	 **********************************************/
	public static final String BUNDLE_NAME = "appworks";
	
	/**
	 * 데이터 셋마다 장제적으로 가지는 property
	 */
	public static final String ITEM = "row";
	
	/**
	 * Not final: a single global flag changed through setMAKE_RECURSIVE_NODE, so a change is seen
	 * by every later reader of this class in the same class loader.
	 */
	public static Boolean MAKE_RECURSIVE_NODE = true;
	public static final char DOT = '.';
	
	public static final String PROCESSOR = "Processor";
	
	/**
	 * rule 설정 키
	 */
	public static final String RULE_FILE_NAME = "rule_file";
	public static final String RULE_CALLBACK_CLASS = "rule_callback";
	public static final String RULE_SERVICE_PACKAGE = "rules.service";
	public static final String RULE_ACTION_PARAMETER = "command";
	
	/**
	 * 시스템의 다국어 처리 정보(지역정보)를 보관
	 */
	public static final String SYSTEM_LOCALE = "system.locale";
	
	public static Boolean getMAKE_RECURSIVE_NODE() {
    	return MAKE_RECURSIVE_NODE;
    }

	public static void setMAKE_RECURSIVE_NODE(Boolean makeRecursiveNode) {
    	MAKE_RECURSIVE_NODE = makeRecursiveNode;
    }
	
	
	/**
	 * Stays null if the static initializer fails, because the exception is only printed there.
	 */
	private static ResourceBundle bundle;
	static {
		try {
			// Loaded with Locale.KOREA, so a Korean-specific appworks properties file is preferred
			// over the base one when both exist.
			bundle = ResourceBundle.getBundle(BUNDLE_NAME, Locale.KOREA);
		} catch (Exception e) {
			// A missing bundle does not stop class loading; the error is printed and bundle stays
			// null.
			e.printStackTrace();
		}
	}
	
	/**
	 * Throws NullPointerException when the bundle failed to load, and MissingResourceException
	 * from ResourceBundle when the key is absent.
	 */
	public static String getProperty(String key){
		return bundle.getString(key);
	}
}
