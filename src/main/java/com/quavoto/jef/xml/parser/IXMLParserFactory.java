package com.quavoto.jef.xml.parser;

import java.io.OutputStream;

public interface IXMLParserFactory {
	
	/**
	 * Creates a parser that writes to the given stream using the given encoding.
	 */	
	public IXMLParser createXMLParser(OutputStream out, String encoding);	
}
