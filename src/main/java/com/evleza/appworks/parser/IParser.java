package com.evleza.appworks.parser;

import com.evleza.engine.util.collections.ArrayStack;

import java.util.Map;

public interface IParser {
	/**
	 * Every parser receives the same six arguments and must report failures only through these
	 * checked exceptions or unchecked ones.
	 */
	void parse(Object source1,Object source2,Map source3,Map source4,String source5,ArrayStack source6) 
		throws IllegalArgumentException, IllegalAccessException, InstantiationException, ClassNotFoundException;
}
