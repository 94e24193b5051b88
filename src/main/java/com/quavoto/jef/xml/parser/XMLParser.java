/*
 * Writes the XML declaration and one root element to a stream, plus helpers that write single
 * named opening and closing tags. start and end share the start and end flags, so the root opens
 * at most once, closes only after it opened, and closes at most once; any later call does nothing.
 */
package com.quavoto.jef.xml.parser;

import java.io.IOException;
import java.io.OutputStream;

public class XMLParser {
    private String name = "root";
    private String preFix;
	private String encoding;
    
    
    protected OutputStream out;

    protected boolean start = false;
    protected boolean end = false;
    
    public XMLParser(OutputStream out, String encoding) {
        this.out = out;
		this.encoding = encoding;
    }

    public void start() throws IOException {
        if(!start && !end) {

            // The element name is name with preFix and a colon in front when preFix is non-empty,
            // so by default it is "root".
            String p = preFix!=null && !"".equals(preFix) ? preFix + ":" : "";
            String n = p + name;
            // The declaration names the constructor's encoding and is written with the platform
            // default charset, while the tag bytes below use ICollection.SERVER_OS_ENCODING.
            out.write(("<?xml version=\"1.0\" encoding=\""+this.encoding+"\" ?>").getBytes());
            out.write("<".getBytes(ICollection.SERVER_OS_ENCODING));
            out.write(n.getBytes(ICollection.SERVER_OS_ENCODING));
            out.write(">".getBytes(ICollection.SERVER_OS_ENCODING));
            start = true;
        }
    }

    public void end() throws IOException {
        if(start && !end) {

            String p = preFix!=null && !"".equals(preFix) ? preFix + ":" : "";
            String n = p + name;
            out.write(("</").getBytes(ICollection.SERVER_OS_ENCODING));
            out.write(n.getBytes(ICollection.SERVER_OS_ENCODING));
            out.write(">".getBytes(ICollection.SERVER_OS_ENCODING));
            out.flush();
            end = true;
        }
    }
    
	/**
	 * Nothing is written when str is null or empty, because isEmpty returns true only for a
	 * non-null, non-empty string.
	 */
	public void startMakeTag(String str) throws IOException {
		if(isEmpty(str)) {
			out.write(("<").getBytes(ICollection.SERVER_OS_ENCODING));	
			out.write(str.getBytes(ICollection.SERVER_OS_ENCODING));
			out.write(">".getBytes(ICollection.SERVER_OS_ENCODING));
			out.flush();
		}
	}
	
	public void endMakeTag(String str) throws IOException {
		if(isEmpty(str)) {
			out.write(("</").getBytes(ICollection.SERVER_OS_ENCODING));	
			out.write(str.getBytes(ICollection.SERVER_OS_ENCODING));
			out.write(">".getBytes(ICollection.SERVER_OS_ENCODING));
			out.flush();
		}
	}
		

    public boolean isEmpty(String str){
    	return str != null && !str.equals("");
    }
}
