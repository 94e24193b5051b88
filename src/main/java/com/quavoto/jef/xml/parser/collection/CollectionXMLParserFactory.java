/*
 * Supplies CollectionXMLParser instances: each createXMLParser call returns a new parser bound to
 * the given stream and encoding.
 */
package com.quavoto.jef.xml.parser.collection;

import com.quavoto.jef.xml.parser.IXMLParser;
import com.quavoto.jef.xml.parser.XMLParserFactory;

import java.io.OutputStream;

public class CollectionXMLParserFactory extends XMLParserFactory {
    public CollectionXMLParserFactory() {

    }

    public IXMLParser createXMLParser(OutputStream out, String encoding) {
        return new CollectionXMLParser(out, encoding);
    }
}
