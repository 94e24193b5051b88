package com.evleza.appworks.parser;

import com.evleza.appworks.parser.util.ParserUtil;
import com.evleza.appworks.util.CalendarUtil;
import com.evleza.appworks.util.ConvertibleBuilder;
import com.evleza.engine.util.collections.ArrayStack;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>Title: 프레임워크 HashMapParser 클래스</p>
 */

public class HashMapParser  extends AbstractParser implements IParser {
	public void parse(Object source1,Object source2,Map source3,Map source4,String source5,ArrayStack source6) 
			throws IllegalArgumentException, IllegalAccessException, InstantiationException, ClassNotFoundException { 
		// The parameters are source object, builder, simple view, sub view, row name and name
		// stack; null map values become "" and are written as empty text.
		builder = (ConvertibleBuilder)source2;
	    Map source = (Map) source1;
	    int i= 0;
	    // The class keyCount is captured before any child map changes it, so the JSON branches
	    // below compare against the value seen on entry.
	    int tempKeyCount = Parser.keyCount;
	    Iterator iterator = source.entrySet().iterator();
   		while(iterator.hasNext()){
   			Map.Entry entry = (Map.Entry)iterator.next();
   			Object key = entry.getKey();
   			Object value =entry.getValue() == null ? "" :entry.getValue();
	 		 if(ParserUtil.isPrimitives(value)) {
   		    	 // JSON 전용 처리 분기는 항상 비활성 상태이다.
   		    	 if("N".equalsIgnoreCase("Y")) {
	 		    	    	if(tempKeyCount == 0) builder.jsonStoreAdd(key.toString(), value.toString());
	 		    	    	else if(source5.equalsIgnoreCase("row")) builder.jsonStoreAdd("", value.toString());
	 		    	    	else builder.add(key.toString(), value.toString());  
   		    	 } else builder.add(key.toString(), value.toString());
   		    	 
   		    	 // For a map of 3 scalar entries, the simple view is added after the third one (i
   		    	 // == 2); because i counts only scalars, a map that holds any nested value never
   		    	 // reaches that index.
   		    	 if(i == source.size()-1) ParserUtil.parseSimpleView(builder,source3,source6);
   		    	 ParserUtil.parseSubView(builder,source4,source6,value);
   		    	 i++;
   		    } else if ((value instanceof java.sql.Date)  || 
		    		 (value instanceof java.util.Date)  ||
		    		 (value instanceof java.sql.Time) ||
		    		 (value instanceof java.sql.Timestamp) ) {
	    		    if("N".equalsIgnoreCase("Y")) {
	    		    	if(tempKeyCount == 0) builder.jsonStoreAdd(key.toString(), CalendarUtil.dateToString(value));
	    		    	else if(source5.equalsIgnoreCase("row")) builder.jsonStoreAdd("", CalendarUtil.dateToString(value));
	    		    	else builder.add(key.toString(), CalendarUtil.dateToString(value));
	    		    } else builder.add(key.toString(), CalendarUtil.dateToString(value));
	    		 
		    	if(i == source.size()-1) ParserUtil.parseSimpleView(builder,source3,source6);
		    	ParserUtil.parseSubView(builder,source4,source6,value);
		    	i++;
   		    } else {
   		    	String none = null;
   		    	String jsonAttr = null; // 디폴트 None;
   		    	String isEmptyMap = null;
	   		    if(value instanceof List) { 
	     		    	none="1";
	     		    	// A list child resets the shared static keyCount, and a map child
	     		    	// increments it; this state is shared across calls and threads.
	     		    	Parser.keyCount = 0;
	    		} else {
	    				Parser.keyCount++;
	    		    } 
   		    		 if("N".equalsIgnoreCase("Y")) {
   		    		 		jsonAttr = "N";
	 		    	    		if(Parser.keyCount == 0) builder.startMap(key.toString(), none, jsonAttr);	 		    	    		 
	 		    	    		else if(tempKeyCount == 0 && Parser.keyCount == 1) builder.startMap(key.toString(), none, jsonAttr);
	 		    	    		else {
	 		    	    			if(tempKeyCount == 0) {
	 		    	    				builder.startMap(key.toString(), none, jsonAttr);
	 		    	    				Parser.keyCount = 0;
	 		    	    			}
	 		    	    			builder.startMap("", none, jsonAttr);
	 		    	    		}
	   		    } else builder.startMap(key.toString(), none, jsonAttr);
   		    	
   		    	source6.push(key.toString());
   		    	Parser.getInstance().recursive(value, builder, source3, source4, source5, source6);
   		    	source6.pop();
   		    	// A nested value whose text is "{}" is marked as an empty map when its node is
   		    	// closed.
   		    	if(value.toString().equalsIgnoreCase("{}")) isEmptyMap = "1";
   		    	builder.end(none, isEmptyMap, jsonAttr);
   		    }
   		}
}
}
