/*
 * Writes each map entry through the builder. Values ParserUtil treats as primitive, and the four
 * date types, become key/value text entries; all other values become nested child nodes converted
 * recursively through Parser. Each entry is also printed to standard output.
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
 * <p>Title: 프레임워크 MapParser 클래스</p>
 */

public class MapParser  extends AbstractParser implements IParser {
   public void parse(Object object,Object target,Map simpleView,Map subView,String rowName,ArrayStack arrayStack) 
		   	throws IllegalArgumentException, IllegalAccessException, InstantiationException, ClassNotFoundException { 
   		builder =(ConvertibleBuilder) target;
	    Map source = (Map) object;
	    int i= 0;
	    Iterator iterator = source.entrySet().iterator();
	    
	    while(iterator.hasNext()){
   			Map.Entry entry = (Map.Entry)iterator.next();
   			Object key = entry.getKey();
   			// A null value is replaced by an empty string before the type checks.
   			Object value =entry.getValue() == null ? "" :entry.getValue();
   			System.out.println("MapParser==================== : " + key.toString() +  " : " + value.toString());
   		    if(ParserUtil.isPrimitives(value)) {
   		    	 builder.add(key.toString(), value.toString());
   		    	 // The simple view is appended when i reaches size-1, and i grows only on scalar
   		    	 // and date entries: three scalar entries trigger it at the third, while a map
   		    	 // holding any nested value never triggers it.
   		    	 if(i == source.size()-1) ParserUtil.parseSimpleView(builder,simpleView,arrayStack);
   		    	 // subView is consulted for every scalar entry with its value, independently of
   		    	 // the simple view.
   		    	 ParserUtil.parseSubView(builder,subView,arrayStack,value);
   		    	 i++;
   		    } else if ((value instanceof java.sql.Date)  || 
		    		 (value instanceof java.util.Date)  ||
		    		 (value instanceof java.sql.Time) ||
		    		 (value instanceof java.sql.Timestamp) ) {
	    		    builder.add(key.toString(), CalendarUtil.dateToString(value));
		    	if(i == source.size()-1) ParserUtil.parseSimpleView(builder,simpleView,arrayStack);
		    	ParserUtil.parseSubView(builder,subView,arrayStack,value);
		    	i++;
   		    } else {
   		    	// Nested values become a child node named by the key, with start and end paired
   		    	// around the recursive call, and so are the push and pop of the key.
   		    	builder.startMap(key.toString(), null, null);
   		    	arrayStack.push(key.toString());
   		    	Parser.getInstance().recursive(value, builder, simpleView, subView, rowName, arrayStack);
   		    	arrayStack.pop();
   		    	builder.end(null, null, null);
   		    }
   		}
}
}
