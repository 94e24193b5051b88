package com.evleza.rules.web.view;

/**
 * One key/value pair added to every row of a DataView entry.
 */
public class SimpleMap {

	private String key;
	private Object value;

	/**
	 * Both parts are stored as given, null included, and cannot be changed afterwards.
	 */
	public SimpleMap(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}
