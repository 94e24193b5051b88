/*
 * Single-method check answering true or false for an object.
 */
package com.evleza.engine.validator;

public interface Validator {
	
	public boolean validator(Object source) throws ValidatorException ;
	
}
