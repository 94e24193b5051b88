/*
 * Empty interface with no members; Test2 implements it.
 */
package com.evleza.appworks.parser.test;

public interface ITest {
	
}
