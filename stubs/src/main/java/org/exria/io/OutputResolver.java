// Stand-in for the UI platform's server library (not served by any registry): only what this project calls.
package org.exria.io;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Appends text to the writer it was given; append returns this so calls can be chained.
 */
public class OutputResolver {

	private Writer writer;

	public OutputResolver(Writer writer) {
		this.writer = writer;
	}

	public OutputResolver append(String text) {
		try {
			writer.write(text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}
}
