/*
 * NoSuchElementException that keeps an optional cause in its own field and returns it from a final
 * getCause.
 */
package com.evleza.engine.util.collections;

import java.util.NoSuchElementException;

public class BufferUnderflowException extends NoSuchElementException {
	/**
	 * Null when no cause is given; set once by the constructor.
	 */
	private final Throwable throwable;
	
	public BufferUnderflowException() {
		super();
		this.throwable = null;
	}
	
	public BufferUnderflowException(String message) {
		this(message,null);
	}
	
	public BufferUnderflowException(String message, Throwable throwable) {
		super(message);
		this.throwable = throwable;
	}
	
	public final Throwable getCause(){
		return this.throwable;
	}
}
