/*
 * Contract every parser follows: convert a source object into a target builder, given views, row
 * name and path stack.
 */
package com.evleza.appworks.parser;

import com.evleza.engine.util.collections.ArrayStack;

import java.util.Map;

public interface IParser {
	void parse(Object object,Object target,Map simpleView,Map subView,String rowName,ArrayStack arrayStack) 
		throws IllegalArgumentException, IllegalAccessException, InstantiationException, ClassNotFoundException;
}
