package com.quavoto.jef.xml.util;

public class Test {

	/**
	 * Prints the result of Encoder.encode for a fixed input and mode.
	 */
	public static void main(String[] args) {
		System.out.println(Encoder.encode("-/", Encoder.OPTION_CDATA));
	}
}
