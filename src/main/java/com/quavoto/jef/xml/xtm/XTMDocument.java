/*
 * The root of the output: an ElementMap named "root" that first writes an XML declaration naming
 * the chosen encoding, "euc-kr" by default, and then the map's tags. The encoding name is only
 * written into the declaration and does not control how characters become bytes.
 */
package com.quavoto.jef.xml.xtm;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

public class XTMDocument extends ElementMap {

	private String strEncoding = null;

	public XTMDocument() {
		this("euc-kr");
	}
 
	public XTMDocument(String encoding) {
		super("root");

		setEncoding(encoding);
	}

	public String getEncoding() {
		return strEncoding;
	}

	public void setEncoding(String strEncoding) {
		this.strEncoding = strEncoding;
	}

	public Writer toWriter(Writer writer) throws IOException {
		writer.write("<?xml version='1.0' encoding='");
		writer.write(strEncoding);
		writer.write("'?>\n");

		return super.toWriter(writer);
	}
	
	public OutputStream toOutputStream(OutputStream stream) throws IOException {
		stream.write("<?xml version='1.0' encoding='".getBytes());
		stream.write(strEncoding.getBytes());
		// Unlike toWriter, no newline follows the declaration here, so the root tag starts on the
		// same line.
		stream.write("'?>".getBytes());

		return super.toOutputStream(stream);
	}
}
