/*
 * Reports whether a value's class name is a key in DefaultClassTable's primitive table; a null
 * value gives false.
 */
package com.evleza.engine.validator;

import com.evleza.engine.beans.DefaultClassTable;

public class PrimitiveValidator implements Validator {

	public boolean validator(Object source) throws ValidatorException { 
		if(source==null)return false;
		// A Class argument is checked by its own name, not as java.lang.Class.
		if(Class.class.isInstance(source))
			return validator((Class)source);
		return !(null == DefaultClassTable.getPrimitiveTable().get(source.getClass().getName()));
	}
    
	private boolean validator(Class clazz){
		return !(null == DefaultClassTable.getPrimitiveTable().get(clazz.getName()));
	}
}
