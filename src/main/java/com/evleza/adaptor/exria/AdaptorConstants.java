/*
 * Shared keys: protocol names and the model entries ExriaMapView reads when rendering.
 */
package com.evleza.adaptor.exria;

public class AdaptorConstants {
	
	public final static String PROTOCOL_XML 	= "xml";
	public final static String PROTOCOL_JSON 	= "json";
	
	public final static String MODEL_DOCUMENT	= "m_doc";
	public final static String MODEL_ITEM		= "m_item";
}
