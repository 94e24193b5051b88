package com.evleza.engine.util.collections;

import java.util.ArrayList;

/**
 * List-backed stack: push adds at the end, which is the top, so get(0) stays the bottom entry.
 */
@SuppressWarnings("serial")
public class ArrayStack extends ArrayList {

	/**
	 * Null is accepted, and pop later returns it like any other entry.
	 */
	public void push(Object item) {
		add(item);
	}

	/**
	 * Takes the top entry off and returns it; an empty stack throws BufferUnderflowException.
	 */
	public Object pop() {
		if(isEmpty()) throw new BufferUnderflowException("The stack is empty");
		// Removing the last index means no other entry has to shift.
		return remove(size()-1);
	}
}
