/*
 * Writes each element of a List as an array-child node through the ConvertibleBuilder and hands
 * the element back to Parser for recursive conversion. The node name comes from a trailing String
 * element when there is one, else the inherited rowName, else "row".
 */
package com.evleza.appworks.parser;

import com.evleza.appworks.AppWorksConstants;
import com.evleza.appworks.util.ConvertibleBuilder;
import com.evleza.engine.util.collections.ArrayStack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>Title: 프레임워크 ArrayListParser 클래스</p>
 */

public class ArrayListParser  extends AbstractParser implements IParser {
	public void parse(Object source,Object target,Map simpleView,Map subView,String rowName,ArrayStack arrayStack) 
			throws IllegalArgumentException, IllegalAccessException, InstantiationException, ClassNotFoundException  { 
			builder = (ConvertibleBuilder)target;
			List list = (List)source;
   		    int arraySize = list.size();
   		 
   		 // 동적으로 노드명을 변경한다.
				if (arraySize > 0) {
					// A trailing String is a name, not data: for [a, b, "user"] that element is
					// removed from the caller's list, and a and b are written as "user" nodes.
					if (list.get(arraySize - 1) instanceof String) {
						rowName = String.valueOf(list.get(arraySize - 1));
						list.remove(arraySize - 1);
					} else {
						// Without a trailing name, a non-null inherited rowName is kept; an empty
						// list skips this and writes no nodes.
						if (rowName == null)
							rowName = AppWorksConstants.ITEM;
					}
				}
    		String addJsonArrayAttribute= null;
    		Iterator iterator = list.iterator();
    		while(iterator.hasNext()){
    			Object arrayListValue = iterator.next();
    			
    			// JSON 전용 처리 분기는 항상 비활성 상태이다.
    			 if("N".equalsIgnoreCase("Y")) {
    				 if(arrayListValue instanceof HashMap) {
   		    			    addJsonArrayAttribute= "noHashMap";
	    				} else {
	    					addJsonArrayAttribute = ConvertibleBuilder.JSON_STORE_FORMAT;
						}
    			}
    			if("N".equalsIgnoreCase("Y")) {
    				builder.startMap(rowName, ConvertibleBuilder.MAP_NAME_TYPE_ARRAYCHILD, addJsonArrayAttribute); 
    				Parser.getInstance().recursive(arrayListValue, builder, simpleView, subView, rowName, arrayStack);
    				builder.end(ConvertibleBuilder.MAP_NAME_TYPE_ARRAYPARENT, null, ConvertibleBuilder.JSON_STORE_FORMAT);
    			} else {
    				// The condition above compares two different literals, so this branch runs for
    				// every element, with a null JSON attribute.
    				builder.startMap(rowName, ConvertibleBuilder.MAP_NAME_TYPE_ARRAYCHILD, addJsonArrayAttribute); 
    				Parser.getInstance().recursive(arrayListValue, builder, simpleView, subView, rowName, arrayStack);
    				builder.end(null, null, null);
    			}
    		}
	 } 
}
