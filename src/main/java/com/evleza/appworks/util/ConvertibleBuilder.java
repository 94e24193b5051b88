/*
 * Builder that the parsers drive: startMap or startArray opens a level, add writes key-value
 * pairs, end closes the level, and finish completes the output.
 */
package com.evleza.appworks.util;

public interface ConvertibleBuilder extends org.exria.util.ConvertibleBuilder {
	public static String MAP_NAME_TYPE_ARRAYPARENT = "1";
	public static String MAP_NAME_TYPE_ARRAYCHILD = "2";
	
	/**
	 * Parser.parse passes this as end's check argument when the root object's toString is "{}".
	 */
	public static String EMPTY_OBJECT_CHECK = "1";
	public static String JSON_STORE_FORMAT = "N";
	
	
	public void startArray(String name);
	public void startMap(String name, String type, String jsonStore);
	public void add(String key, String value);
	public void end(String name, String check, String json);
	public void finish();
	public void end();
	public void startMap(String name);
	public void jsonStoreAdd(String key, String value);
	
	
	
	
	
}
