/*
 * Writes each map entry through the builder in the map's iteration order. Scalar and date values
 * become key/value entries, and every other value, Lists included, becomes a child node named by
 * the key and filled by a recursive Parser call. Unlike HashMapParser, it leaves Parser.keyCount
 * alone.
 */
package com.evleza.appworks.parser;

import com.evleza.appworks.parser.util.ParserUtil;
import com.evleza.appworks.util.CalendarUtil;
import com.evleza.appworks.util.ConvertibleBuilder;
import com.evleza.engine.util.collections.ArrayStack;

import java.util.Iterator;
import java.util.Map;

/**
 * 
 * <p>Title: 프레임워크 LinkedCaseInsensitiveMapParser 클래스</p>
 */

public class LinkedCaseInsensitiveMapParser  extends AbstractParser implements IParser {
	public void parse(Object object,Object target,Map simpleView,Map subView,String rowName,ArrayStack arrayStack) 
			throws IllegalArgumentException, IllegalAccessException, InstantiationException, ClassNotFoundException { 
			builder =(ConvertibleBuilder) target;
		    Map source = (Map) object;
		    int i= 0;
		    Iterator iterator = source.entrySet().iterator();
    		while(iterator.hasNext()){
    			Map.Entry entry = (Map.Entry)iterator.next();
    			Object key = entry.getKey();
    			// A null value becomes an empty string before the type checks.
    			Object value =entry.getValue() == null ? "" :entry.getValue();
	    		if(ParserUtil.isPrimitives(value)) {
	    			builder.add(key.toString(), value.toString());
	    			// i grows only on scalar and date entries, so the simple view is appended only
	    			// when all entries are of these kinds, after the last one.
	    			if(i == source.size()-1) ParserUtil.parseSimpleView(builder,simpleView,arrayStack);
	    	    	ParserUtil.parseSubView(builder,subView,arrayStack,value);
	    	    	i++;
	    		} else if ((value instanceof java.sql.Date)  || 
	    				(value instanceof java.util.Date)  ||
	    				(value instanceof java.sql.Time) ||
	    				(value instanceof java.sql.Timestamp) ) {
	    			// Dates are turned into text by CalendarUtil before being added, and they
	    			// count toward i like scalars.
	    			builder.add(key.toString(), CalendarUtil.dateToString(value));
	    			if(i == source.size()-1) ParserUtil.parseSimpleView(builder,simpleView,arrayStack);
	    	    	ParserUtil.parseSubView(builder,subView,arrayStack,value);
	    	    	i++;
	    		} else {
	    			builder.startMap(key.toString(), null, null);
	    			// Each nested key is pushed before recursion and popped after it.
	    			arrayStack.push(key.toString());
	    			Parser.getInstance().recursive(value, builder, simpleView, subView, rowName, arrayStack);
	    			arrayStack.pop();
	    			builder.end(null, null, null);
	    		}
    		}
			
	 } 
}
