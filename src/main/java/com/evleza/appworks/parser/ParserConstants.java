/*
 * Holds the package name that Parser uses to load parser classes by name.
 */
package com.evleza.appworks.parser;

public class ParserConstants {
	final public static String PARSER_PACKAGE = "com.evleza.appworks.parser"; 
}
