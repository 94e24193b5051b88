/*
 * Holds only an empty main method, so running it does nothing.
 */
package com.evleza.appworks.parser.test;

public class ParseTest {
	public static void main(String[] args) {
	}
}
