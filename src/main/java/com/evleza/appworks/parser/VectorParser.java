/*
 * Writes each element of a Vector into the builder as its own ITEM map. It hands each element back
 * to Parser.recursive, so nested beans and collections inside the Vector are parsed as well.
 */
package com.evleza.appworks.parser;

import com.evleza.appworks.AppWorksConstants;
import com.evleza.appworks.util.ConvertibleBuilder;
import com.evleza.engine.util.collections.ArrayStack;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class VectorParser extends AbstractParser implements IParser {

	public void parse(Object object, 
					  Object builder, 
					  Map view, 
					  Map subViewMap, 
					  String prefix, 
					  ArrayStack stack) throws
							IllegalArgumentException, 
							IllegalAccessException, 
							InstantiationException, 
							ClassNotFoundException {
		
		// Stores the builder in the inherited field that the loop below reads.
		super.builder = (ConvertibleBuilder)builder;
		Iterator itor = ((Vector)object).iterator();
		while (itor.hasNext()) {
			Object item = itor.next();
			
			// This startMap is closed by the end call after the element is parsed, so the items
			// come out as sibling maps.
			this.builder.startMap(AppWorksConstants.ITEM, null, null);
			Parser.getInstance().recursive(item, this.builder, view, subViewMap, prefix, stack);
			this.builder.end(null, null, null);
		}	
	}


}
