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
		// Empties the caller's list in place.
		list.clear();
	}

	/**
	 * cleanUp Map
	 * 
	 * @param map Map
	 */
	public static void cleanUp(Map map) {
		map.clear();
	}

	/**
	 * cleanUp Object
	 * 
	 * @param object Object
	 */
	public static void cleanUp(Object object) {
		// Does nothing to the argument; only the List, Map and Vector overloads clear content.
	}

	/**
	 *
	 * cleanUp Vector 
	 * @param vec
	 */
	public static void cleanUp(Vector vec) {
		vec.clear();
	}

}
