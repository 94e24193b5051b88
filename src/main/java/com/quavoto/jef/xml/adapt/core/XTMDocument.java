/*
 * Writes an arbitrary object as XML to an output stream or servlet response, using a parser from a
 * factory built on Constants.COLLECTION. Each write creates a new parser, emits the start tag,
 * parses the object under the item name (default "list") with a null group and a limit of 1000,
 * then emits the end tag. close then acts on the parser from the most recent write.
 */
package com.quavoto.jef.xml.adapt.core;

import com.quavoto.jef.xml.parser.IXMLParser;
import com.quavoto.jef.xml.parser.XMLParserFactory;
import com.quavoto.jef.xml.util.RequestUtil;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

public class XTMDocument {
    
    private XMLParserFactory xmlFactory;

    private Object document;
    
    private String encoding;
    
    /**
     * Replaced on every toOutputStream call and only set there, so close must follow at least one
     * write.
     */
    private IXMLParser parser;
    
    public XTMDocument(Object document) {
        this(Constants.SERVER_OS_ENCODING, document);
    }
    
    public XTMDocument(String encoding, Object document) {
        this.xmlFactory = XMLParserFactory.newInstance(Constants.COLLECTION);
        this.encoding = encoding;
        this.document = document;
    }
    
    /**
     * Goes through the overridable toOutputStream(HttpServletResponse), so a subclass override
     * decides how the response stream is wrapped.
     */
    public void toWriter(HttpServletResponse response) 
            throws IOException, Exception {
        
        this.toOutputStream(response);
    }
    
    public void toOutputStream(OutputStream out) 
            throws IOException, Exception {
        
        toOutputStream(out, Constants.ITEM);
    }
    
    public void toOutputStream(OutputStream out, String name) 
            throws IOException, Exception {
        
        this.parser = xmlFactory.createXMLParser(out, this.encoding);
        parser.startTag();
        parser.parse(document, Constants.GROUP, name, Constants.LIMITED);
        parser.endTag();
    }
    
    public void toOutputStream(HttpServletResponse response) 
            throws IOException, Exception {
        
        toOutputStream(response, Constants.ITEM);
    }
    
    public void toOutputStream(HttpServletResponse response, String name) 
            throws IOException, Exception {
        
        // The response stream passes through RequestUtil.getOutputStream first, a step the plain
        // OutputStream overloads skip.
        this.parser = xmlFactory.createXMLParser(RequestUtil.getOutputStream(response.getOutputStream()), this.encoding);
        parser.startTag();
        parser.parse(document, Constants.GROUP, name, Constants.LIMITED);
        parser.endTag();
    }
    
    public void close() 
            throws IOException {
        parser.close();
    }
}
