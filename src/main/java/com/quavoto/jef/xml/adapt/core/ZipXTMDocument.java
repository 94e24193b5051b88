/*
 * Produces the same XML as XTMDocument but passes the target stream through
 * RequestUtil.getZipOutputStream first. For servlet responses it also sets a zip content type
 * before any output.
 */
package com.quavoto.jef.xml.adapt.core;

import com.quavoto.jef.xml.util.RequestUtil;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

public class ZipXTMDocument extends XTMDocument {

    public ZipXTMDocument(Object document) {
        this(Constants.SERVER_OS_ENCODING, document);
    }
    
    public ZipXTMDocument(String encoding, Object document) {
        super(document);
    }
    
    public void toWriter(HttpServletResponse response) 
            throws IOException, Exception {
        
        this.toOutputStream(response);
    }

    /**
     * Plain-stream variant that goes through the zip-wrapping toOutputStream(OutputStream) below.
     */
    public void toWriter(OutputStream out) 
            throws IOException, Exception {
        
        this.toOutputStream(out);
    }
    
    public void toOutputStream(HttpServletResponse response) 
            throws IOException, Exception {
        
        // Set before the body is written, because a servlet response ignores content-type changes
        // once committed.
        response.setContentType("application/zipfile; charset=EUC-KR");
        super.toOutputStream(RequestUtil.getZipOutputStream(response.getOutputStream()));
    }
    
    public void toOutputStream(HttpServletResponse response, String name) 
            throws IOException, Exception {
        
        response.setContentType("application/zipfile; charset=EUC-KR");
        super.toOutputStream(RequestUtil.getZipOutputStream(response.getOutputStream()), name);
    }
    
    /**
     * Wraps once, then the base continues through its two-argument OutputStream form, which this
     * class leaves as is, so the stream is not wrapped twice.
     */
    public void toOutputStream(OutputStream out) 
            throws IOException, Exception {
        
        super.toOutputStream(RequestUtil.getZipOutputStream(out));
    }
    
    public void close() throws IOException {
        super.close();
    }
}
