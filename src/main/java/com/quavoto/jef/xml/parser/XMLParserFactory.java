package com.quavoto.jef.xml.parser;

/**
 * Base of the parser factories; newInstance creates the factory class it is given.
 */
public abstract class XMLParserFactory implements IXMLParserFactory {

	public static XMLParserFactory newInstance(Class factoryClass) {
		try {
			// Any failure is wrapped as IllegalArgumentException. This includes a missing
			// no-argument constructor or a class that is not an XMLParserFactory.
			return (XMLParserFactory) factoryClass.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("can not create parser factory " + factoryClass, e);
		}
	}
}
