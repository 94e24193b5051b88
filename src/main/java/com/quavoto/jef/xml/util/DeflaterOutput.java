package com.quavoto.jef.xml.util;

import java.util.zip.Deflater;

/**
 * Holds the Deflater that compresses the output.
 */
public class DeflaterOutput {

	protected Deflater deflater;

	/**
	 * Keeps the caller's Deflater for subclasses through the protected field.
	 */
	public DeflaterOutput(Deflater deflater) {
		this.deflater = deflater;
	}
}
