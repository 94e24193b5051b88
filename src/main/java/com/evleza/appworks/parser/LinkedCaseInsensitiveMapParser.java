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
	public void parse(Object source1,Object source2,Map source3,Map source4,String source5,ArrayStack source6) 
			throws IllegalArgumentException, IllegalAccessException, InstantiationException, ClassNotFoundException { 
			// This parser has the same flow as MapParser but without debug output or JSON
			// branches; entries are written in the map's own iteration order.
			builder =(ConvertibleBuilder) source2;
		    Map source = (Map) source1;
		    int i= 0;
		    Iterator iterator = source.entrySet().iterator();
    		while(iterator.hasNext()){
    			Map.Entry entry = (Map.Entry)iterator.next();
    			Object key = entry.getKey();
    			Object value =entry.getValue() == null ? "" :entry.getValue();
	    		if(ParserUtil.isPrimitives(value)) {
	    			builder.add(key.toString(), value.toString());
	    			// The simple view is added only when the last entry is scalar or a date,
	    			// because i counts only those entries.
	    			if(i == source.size()-1) ParserUtil.parseSimpleView(builder,source3,source6);
	    	    	ParserUtil.parseSubView(builder,source4,source6,value);
	    	    	i++;
	    		} else if ((value instanceof java.sql.Date)  || 
	    				(value instanceof java.util.Date)  ||
	    				(value instanceof java.sql.Time) ||
	    				(value instanceof java.sql.Timestamp) ) {
	    			builder.add(key.toString(), CalendarUtil.dateToString(value));
	    			if(i == source.size()-1) ParserUtil.parseSimpleView(builder,source3,source6);
	    	    	ParserUtil.parseSubView(builder,source4,source6,value);
	    	    	i++;
	    		} else {
	    			builder.startMap(key.toString(), null, null);
	    			// Each nested key is pushed before recursion and popped after it.
	    			source6.push(key.toString());
	    			Parser.getInstance().recursive(value, builder, source3, source4, source5, source6);
	    			source6.pop();
	    			builder.end(null, null, null);
	    		}
    		}
			
	 } 
}
