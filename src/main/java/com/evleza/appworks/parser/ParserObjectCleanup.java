package com.evleza.appworks.parser;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ParserObjectCleanup {

	/**
	 * cleanUp List
	 * 
	 * @param list List
	 */
	public static void cleanUp(List list) {
		// Empties the caller's list in place; the local variable obj below has no effect.
		list.clear();
		Object obj = null;
	}

	/**
	 * cleanUp Map
	 * 
	 * @param map Map
	 */
	public static void cleanUp(Map map) {
		map.clear();
		Object obj = null;
	}

	/**
	 * cleanUp Object
	 * 
	 * @param object Object
	 */
	public static void cleanUp(Object object) {
		// Does nothing to the argument; only the List, Map and Vector overloads clear content.
		Object obj = null;
	}

	/**
	 *
	 * cleanUp Vector 
	 * @param vec
	 */
	public static void cleanUp(Vector vec) {
		vec.clear();
		Object obj = null;
	}

}
