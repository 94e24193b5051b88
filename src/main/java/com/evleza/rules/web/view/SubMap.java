/*
 * Raw TreeMap subclass adding no behavior; entries sort by natural key order.
 */
package com.evleza.rules.web.view;

import java.util.TreeMap;

/**
 * Suppresses the warning about the missing serialVersionUID on this Serializable map.
 */
@SuppressWarnings("serial")
public class SubMap extends TreeMap {
	

	
}
