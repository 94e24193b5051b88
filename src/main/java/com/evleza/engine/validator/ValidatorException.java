/*
 * Checked exception carrying a message plus an optional rootCase and targetCase, each kept in its
 * own field.
 */
package com.evleza.engine.validator;

public class ValidatorException extends Exception{
	 
	private  Throwable rootCase;

	private  Throwable targetCase;

	public ValidatorException(String msg) {
		super(msg);
	}

	public ValidatorException(String msg, Throwable rootCase) {
		// The root case is not passed to Exception, so getCause stays null; callers read it
		// through getRootCase.
		super(msg);
		this.rootCase=rootCase;
	}

	public ValidatorException(String msg, Throwable rootCase,Throwable targetCase) {
		super(msg);
		this.rootCase =rootCase;
		this.targetCase=targetCase;
	}

	public Throwable getRootCase() {
		return rootCase;
	}

	public Throwable getTargetCase() {
		return targetCase;
	}

}
