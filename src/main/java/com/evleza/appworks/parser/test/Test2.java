/*
 * Empty class that implements the empty ITest interface.
 */
package com.evleza.appworks.parser.test;

public class Test2 implements ITest {
	
}
