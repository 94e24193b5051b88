/*
 * Passes the given Deflater to DeflaterOutput and takes on ZipConstants.
 */
package com.quavoto.jef.xml.util;

import java.util.zip.Deflater;

public class ZipOutput extends DeflaterOutput implements ZipConstants {

	public ZipOutput(Deflater deflater) {
		super(deflater);
	}

}
