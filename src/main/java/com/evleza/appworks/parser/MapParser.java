package com.evleza.appworks.parser;

import com.evleza.appworks.parser.util.ParserUtil;
import com.evleza.appworks.util.CalendarUtil;
import com.evleza.appworks.util.ConvertibleBuilder;
import com.evleza.engine.util.collections.ArrayStack;

import java.util.Iterator;
import java.util.Map;

/**
 * 
 * <p>Title: 프레임워크 MapParser 클래스</p>
 */

public class MapParser  extends AbstractParser implements IParser {
   public void parse(Object source1,Object source2,Map source3,Map source4,String source5,ArrayStack source6) 
		   	throws IllegalArgumentException, IllegalAccessException, InstantiationException, ClassNotFoundException { 
   		builder =(ConvertibleBuilder) source2;
	    Map source = (Map) source1;
	    int i= 0;
	    Iterator iterator = source.entrySet().iterator();
	    
	    while(iterator.hasNext()){
   			Map.Entry entry = (Map.Entry)iterator.next();
   			Object key = entry.getKey();
   			Object value =entry.getValue() == null ? "" :entry.getValue();
   			// The value is printed for every entry; null values have already been turned into "".
   			System.out.println("MapParser==================== : " + key.toString() +  " : " + value.toString());
   		    if(ParserUtil.isPrimitives(value)) {
   		    	 builder.add(key.toString(), value.toString());
   		    	 // For a map of 3 scalar entries, the simple view is added after the third one (i
   		    	 // == 2).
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
   		    	// Nested values become a child node named by the key, with start and end paired
   		    	// around the recursive call, and so are the push and pop of the key.
   		    	builder.startMap(key.toString(), null, null);
   		    	source6.push(key.toString());
   		    	Parser.getInstance().recursive(value, builder, source3, source4, source5, source6);
   		    	source6.pop();
   		    	builder.end(null, null, null);
   		    }
   		}
}
}
