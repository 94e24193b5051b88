/*
 * Replaces the parameters of a request whose body is a zip stream with the form fields packed in
 * that stream's first entry. The constructor runs init once, which settles the character encoding,
 * inflates the entry into bytes, splits the text on & and =, URL-decodes each half and stores it
 * through addParameter into paramMap. The parameter getters then answer from paramMap, and
 * getParameter asks the wrapped request first.
 */
package com.quavoto.jef.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class TmtRequestWrapper extends HttpServletRequestWrapper {

  protected Map paramMap = new HashMap();
  
  public TmtRequestWrapper(HttpServletRequest req) throws IOException {
    super(req);
    
    init(req);
  }
  
  /** 
   * reads the first zip entry of the body and parses it as form parameters.
   * 
   * @param req
   */ 
  private void init(HttpServletRequest req) throws IOException {
    // The encoding is chosen in this order: the request's own, then an "encoding" header, then the
    // ProtocolHelper default. It is set on the request only when the request had none.
    String enc = getRequest().getCharacterEncoding();
    if (enc == null || "".equals(enc.trim())) {
      enc = ((HttpServletRequest)getRequest()).getHeader("encoding");
      if (enc == null || "".equals(enc.trim())) {
        enc = ProtocolHelper.defaultEncoding;
      }
      this.setCharacterEncoding(enc);
    }
    
    // Only the first zip entry is read; read returns -1 at the end of that entry, so any later
    // entries are ignored.
    ZipInputStream in = new ZipInputStream(req.getInputStream());
    in.getNextEntry();
    byte[] buf = new byte[512];
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    int nByteRead = 0;
    while ((nByteRead = in.read(buf)) > -1) {
      bout.write(buf, 0, nByteRead);
    }

    String params = new String(bout.toByteArray(),enc);
    String valuePairArray[] =null;
    String name, value;
    // Read back from the request after the encoding step above and used to URL-decode each name
    // and value.
    String encname = req.getCharacterEncoding();
    if (params !=null && params.length() >0) {
      valuePairArray = params.split("&");
      for(int i=0;i<valuePairArray.length;i++){
        String valuePair = valuePairArray[i];
        // Pairs without = are dropped, and the split is at the first =, so "a=b=c" stores name a
        // with value "b=c".
        if (valuePair.indexOf("=")>-1) {
          name = decode(valuePair.substring(0,valuePair.indexOf("=")),encname);
          value = decode(valuePair.substring(valuePair.indexOf("=") + 1),encname);
          addParameter(name, value);
        }
      }
    }
  }
  
  /** 
   * URL-decodes a value, falling back to the default decoding on failure.
   * 
   * @param value
   * @param encoding
   * @return String 
   */ 
  protected String decode(String value, String encoding) {
    String decodedUrl = null;
    try {
      decodedUrl = URLDecoder.decode(value, encoding);
    } catch (Exception e) {
      // If the encoding is rejected or null, the one-argument form decodes with the platform
      // default encoding.
      decodedUrl = URLDecoder.decode(value);
    }
    return decodedUrl;
  }
    
  /** 
   * adds a value to a parameter, keeping earlier values.
   * 
   * @param name
   * @param value
   */
  private void addParameter(String name, String value) {
    
    String[] valuesArray = (String[]) this.paramMap.get(name);
   
    // first value of this parameter
    if (valuesArray == null) {
      valuesArray = new String[1];
      valuesArray[0] = value;
      this.paramMap.put(name, valuesArray);
    } else {
      //if data already exists, append to the previous values
      String[] newParamArray = new String[valuesArray.length + 1];
      // Each extra value copies the array into one a slot longer, keeping arrival order: "a=1&a=2"
      // yields {"1","2"}.
      for (int i = 0; i < valuesArray.length; i++) {
        newParamArray[i] = valuesArray[i];
      }
      newParamArray[newParamArray.length - 1] = value;
      this.paramMap.put(name, newParamArray);
    }
  }
  
  /** 
   * returns a single parameter value.
   * 
   * @param name
   * @return String 
   */ 
  @Override
  public String getParameter(String name) {
      // Parameters of the wrapped request win, and paramMap is consulted only when the wrapped
      // request has none.
      String val = super.getParameter(name);

      // not in the wrapped request: look in the parsed parameters
      if ((val == null) && (this.paramMap != null)) {
          String[] values = (String[]) this.paramMap.get(name);
          if (values == null) {
              return null;
          } else {
              return values[0];
          }
      } else {
          return val;
      }
  }
  
  /**
   * These three read paramMap only, so they list just the fields from the zipped body.
   */
  public String[] getParameterValues(String name) {
    return (String[]) this.paramMap.get(name);
  }
  public Map getParameterMap() {
  return Collections.unmodifiableMap(this.paramMap);
  }
  public Enumeration getParameterNames() {
  return new IteratorEnumeration(this.paramMap.keySet().iterator());
  }
  
  /**
   * Adapts the key iterator of paramMap to the Enumeration that getParameterNames must return.
   */
  class IteratorEnumeration implements Enumeration {
    private Iterator iterator;
    
    public IteratorEnumeration(Iterator iterator) {
      this.iterator = iterator;
    }
    
    public boolean hasMoreElements() {
      return this.iterator.hasNext();
    }
    
    public Object nextElement() {
      return this.iterator.next();
    }
  }  
}
