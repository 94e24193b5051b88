package com.quavoto.jef.http;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * Wraps zipped ("post-zip") requests so their parameters can be read.
 */
public class ProtocolHelper {
	/**
	 * Used when the request has neither a character encoding nor an "encoding" header.
	 */
	public static final String defaultEncoding = "euc-kr" ;
	public static final String zipFileName = "reDiv";
	
	/**
	 * private constructor
	 */	
	private ProtocolHelper() throws Exception {}	
	
	/**
	 * returns a new instance.
	 * @return ProtocolHelper 
	 */	
	public static ProtocolHelper getInstance() throws Exception {
		// Each call returns a new instance; it holds no state.
		return new ProtocolHelper();
	}
	
	
	
	/**
	 * returns the request wrapped in a TmtRequestWrapper when its
	 * request-type header is "post-zip", otherwise the request itself.
	 * @param req
	 * @return HttpServletRequest Object
	 * @throws IOException
	 */	
	public HttpServletRequest parse( HttpServletRequest req ) throws IOException {
	  // Matched exactly and case-sensitively; any other value passes through unwrapped, though
	  // TmtDataStore still copies attributes for any request-type header.
	  if (!"post-zip".equals(req.getHeader("request-type"))) {
	    return req;
	  }
		return new TmtRequestWrapper(req);
	}
}
