/*
 * Fixed settings for the XML writer; SimpleElement.getString uses the two encoding names to
 * re-decode every value it reads.
 */
package com.quavoto.jef.xml.xtm;

public class Constants {


	public static final String SERVER_OS_ENCODING = "EUC-KR";
	public static final String SERVER_KOREAN_ENCODING = "MS949";
	public static final boolean REQUIRE_ENCODING_CONVERT = true;
	
	public static final boolean DEBUG = false;
	

	
	public static final String DTO_PARAM_NAME = "bizResult";
}
