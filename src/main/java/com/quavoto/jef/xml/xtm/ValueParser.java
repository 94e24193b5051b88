/*
 * Static converters from text that return 0 for input they cannot parse instead of throwing.
 * Booleans are true only for "true" in any case, strings are trimmed with null read as "", and
 * parseYn maps anything other than "Y" in any case to "N".
 */
package com.quavoto.jef.xml.xtm;

public final class ValueParser {

	public static boolean parseBoolean(String strValue) {
		return new Boolean(strValue).booleanValue();
	}

	public static short parseShort(String strValue) {
		try {
			return new Short(strValue).shortValue();
		} catch (NumberFormatException nfe) {
			return (short) 0;
		}
	}

	/**
	 * Integer, Short and Long parsing reject null, surrounding spaces and out-of-range text such
	 * as "2147483648" with NumberFormatException, so all of these give 0.
	 */
	public static int parseInt(String strValue) {
		try {
			return new Integer(strValue).intValue();
		} catch (NumberFormatException nfe) {
			return 0;
		}
	}

	public static long parseLong(String strValue) {
		try {
			return new Long(strValue).longValue();
		} catch (NumberFormatException nfe) {
			return 0;
		}
	}

	public static float parseFloat(String strValue) {
		try {
			// Float and Double parsing trims the text first, so " 1.5 " gives 1.5.
			return new Float(strValue).floatValue();
		} catch (NumberFormatException | NullPointerException nfe) { // null throws NullPointerException here
			return 0;
		}
	}

	public static double parseDouble(String strValue) {
		try {
			return new Double(strValue).doubleValue();
		} catch (NumberFormatException | NullPointerException nfe) { // null throws NullPointerException here
			return 0;
		}
	}

	public static String parseString(String strValue) {
		return strValue == null ? "" : strValue.trim();
	}

	public static String parseYn(String pStrValue) {
		return "Y".equalsIgnoreCase(pStrValue)? "Y":"N";
	}
	

}
