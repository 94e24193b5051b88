/*
 * Declares a writer that sends XML to an output stream: startTag and endTag open and close the
 * root element, the group methods wrap content in a named element, the parse overloads write a
 * data object, and close ends the stream.
 */
package com.quavoto.jef.xml.parser;

import java.io.IOException;
import java.io.OutputStream;

public interface IXMLParser{
	
    public void init(OutputStream out);
    
    public void startTag() throws IOException;
    
    public void endTag() throws IOException;

    public void startGroupTag(String groupTag) throws IOException;

    public void endGroupTag(String groupTag) throws IOException;
        
    public void parse(Object data) throws IOException, Exception;
    
    public void parse(Object data, String tag) throws IOException, Exception;
    
    public void parse(Object data, String tag, String name) throws IOException, Exception;
    
    public void parse(Object data, String tag, String name, int limited) throws IOException, Exception;    

    public void close() throws IOException;
    
}
