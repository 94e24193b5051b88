/*
 * Writes each list element as a node named rowName and converts its content recursively through
 * Parser; unlike the array-list parser, it passes no node type.
 */
package com.evleza.appworks.parser;

import com.evleza.appworks.AppWorksConstants;
import com.evleza.appworks.util.ConvertibleBuilder;
import com.evleza.engine.util.collections.ArrayStack;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: 프레임워크 ListParser 클래스</p>
 * <p>Description: 프레임워크 ListParser 클래스</p>
 */

public class ListParser  extends AbstractParser implements IParser {
	public void parse(Object object,Object target,Map simpleView,Map subView,String rowName,ArrayStack arrayStack) 
			throws IllegalArgumentException, IllegalAccessException, InstantiationException, ClassNotFoundException { 
		builder = (ConvertibleBuilder)target;
		List list = (List)object;
   		    int arraySize = list.size();
   		 
   		 // 동적으로 노드명을 변경한다.
				if (arraySize > 0) {
					// A trailing String element names the rows and is removed from the caller's
					// list, so [x, "user"] yields one "user" node.
					if (list.get(arraySize - 1) instanceof String) {
						rowName = String.valueOf(list.get(arraySize - 1));
						list.remove(arraySize - 1);
					} else {
						if (rowName == null)
							rowName = AppWorksConstants.ITEM;
					}
				}
    		 Iterator iterator = list.iterator();
    		 while(iterator.hasNext()){
    			 Object next = iterator.next();
    			 // rowName can still be null here when it was passed null and the list is empty,
    			 // but then the loop does not run.
    			 builder.startMap(rowName, null, null);
    			 Parser.getInstance().recursive(next, builder, simpleView, subView, rowName, arrayStack);
    			 builder.end(null, null, null);
    		 }  
	 } 
}
