package com.evleza.engine.common.util;

public class StringUtil {

	public static String nullToEmpty(Object obj){
		return obj == null ? "" : String.valueOf(obj);
	}

	public static boolean isNotNullEmpty(String str){
		return str != null && !str.equals("");
	}

	public static boolean isNotNull(Object obj){
		return obj != null;
	}

	/**
	 * True for the digits 0 to 9 only.
	 */
	public static boolean isInteger(char c){
		return c >= '0' && c <= '9';
	}

	/**
	 * Pads to two digits, e.g. 5 gives "05".
	 */
	public static String doubleDigit(int value){
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}
