/*
 * Writes each entry of a Map through the builder: primitive-like values and dates become key/value
 * entries, and any other value becomes a child node whose contents Parser converts recursively.
 * Before recursing, it updates the shared static Parser.keyCount, resetting it for List values and
 * incrementing it otherwise, and it keeps a local copy taken on entry. The JSON-specific branches
 * guarded by comparing "N" with "Y" never run, so the plain add and startMap calls are the ones
 * used.
 */
package com.evleza.appworks.parser;

import com.evleza.appworks.AppWorksConstants;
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
	public void parse(Object object,Object target,Map simpleView,Map subView,String rowName,ArrayStack arrayStack) 
			throws IllegalArgumentException, IllegalAccessException, InstantiationException, ClassNotFoundException { 
		builder = (ConvertibleBuilder)target;
	    Map source = (Map) object;
	    int i= 0;
	    // Snapshot taken before any entry changes Parser.keyCount, so every branch of this call
	    // compares against the value it had on entry.
	    int tempKeyCount = Parser.keyCount;
	    Iterator iterator = source.entrySet().iterator();
   		while(iterator.hasNext()){
   			Map.Entry entry = (Map.Entry)iterator.next();
   			Object key = entry.getKey();
   			// A null value is treated as an empty string.
   			Object value =entry.getValue() == null ? "" :entry.getValue();
	 		 if(ParserUtil.isPrimitives(value)) {
   		    	 // JSON 전용 처리 분기는 항상 비활성 상태이다.
   		    	 if("N".equalsIgnoreCase("Y")) {
	 		    	    	if(tempKeyCount == 0) builder.jsonStoreAdd(key.toString(), value.toString());
	 		    	    	else if(rowName.equalsIgnoreCase(AppWorksConstants.ITEM)) builder.jsonStoreAdd("", value.toString());
	 		    	    	else builder.add(key.toString(), value.toString());  
   		    	 } else builder.add(key.toString(), value.toString());
   		    	 
   		    	 // i counts only scalar and date entries, so for a map of three scalar entries the
   		    	 // simple view is appended once, at the third.
   		    	 if(i == source.size()-1) ParserUtil.parseSimpleView(builder,simpleView,arrayStack);
   		    	 // The sub view is checked for every scalar entry, with that entry's value.
   		    	 ParserUtil.parseSubView(builder,subView,arrayStack,value);
   		    	 i++;
   		    } else if ((value instanceof java.sql.Date)  || 
		    		 (value instanceof java.util.Date)  ||
		    		 (value instanceof java.sql.Time) ||
		    		 (value instanceof java.sql.Timestamp) ) {
	    		    if("N".equalsIgnoreCase("Y")) {
	    		    	if(tempKeyCount == 0) builder.jsonStoreAdd(key.toString(), CalendarUtil.dateToString(value));
	    		    	else if(rowName.equalsIgnoreCase(AppWorksConstants.ITEM)) builder.jsonStoreAdd("", CalendarUtil.dateToString(value));
	    		    	else builder.add(key.toString(), CalendarUtil.dateToString(value));
	    		    } else builder.add(key.toString(), CalendarUtil.dateToString(value));
	    		 
		    	if(i == source.size()-1) ParserUtil.parseSimpleView(builder,simpleView,arrayStack);
		    	ParserUtil.parseSubView(builder,subView,arrayStack,value);
		    	i++;
   		    } else {
   		    	String none = null;
   		    	String jsonAttr = null; // 디폴트 None;
   		    	String isEmptyMap = null;
	   		    // A List child is marked with the array-parent type on both startMap and end.
	   		    if(value instanceof List) { 
	     		    	none=ConvertibleBuilder.MAP_NAME_TYPE_ARRAYPARENT;
	     		    	Parser.keyCount = 0;
	    		} else {
	    				Parser.keyCount++;
	    		    } 
   		    		 if("N".equalsIgnoreCase("Y")) {
   		    		 		jsonAttr = ConvertibleBuilder.JSON_STORE_FORMAT;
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
   		    	
   		    	arrayStack.push(key.toString());
   		    	Parser.getInstance().recursive(value, builder, simpleView, subView, rowName, arrayStack);
   		    	arrayStack.pop();
   		    	// An empty Map prints as {}, which flags the node as an empty object when it is
   		    	// closed.
   		    	if(value.toString().equalsIgnoreCase("{}")) isEmptyMap = ConvertibleBuilder.EMPTY_OBJECT_CHECK;
   		    	builder.end(none, isEmptyMap, jsonAttr);
   		    }
   		}
}
}
