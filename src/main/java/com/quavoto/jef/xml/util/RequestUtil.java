/*
 * Wraps a servlet response's stream or any given output stream as a zip, buffered or plain output
 * stream for callers that write a reply. Both zip variants open one entry named by ENTRY_NAME
 * before they return, so everything the caller writes lands inside that entry. Finishing and
 * closing the stream is left to the caller, and the private constructor keeps the class from being
 * instantiated.
 */
package com.quavoto.jef.xml.util;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletResponse;

public class RequestUtil {
	/**
	 * Package-visible and not final, so code in this package can reassign it, and later zip
	 * streams then use the new entry name.
	 */
	static String ENTRY_NAME = "tmtZip.txt";

	private RequestUtil() {
	}

	public static ZipOutputStream getZipOutputStream(HttpServletResponse res)
			throws java.io.IOException {
		ZipOutputStream out = new ZipOutputStream(res.getOutputStream());
		ZipEntry ze = new ZipEntry(ENTRY_NAME);
		// The entry must be opened before any write, because ZipOutputStream rejects data written
		// while no entry is open.
		out.putNextEntry(ze);

		return out;
	}

	public static ZipOutputStream getZipOutputStream(OutputStream outputstream)
			throws java.io.IOException {

		// The same entry setup as the servlet variant, but the target stream is supplied by the
		// caller.
		ZipOutputStream out = new ZipOutputStream(outputstream);
		ZipEntry ze = new ZipEntry(ENTRY_NAME);
		out.putNextEntry(ze);

		return out;
	}

	public static BufferedOutputStream getBufferedOutputStream(
			HttpServletResponse res) throws java.io.IOException {

		return new BufferedOutputStream(res.getOutputStream());
	}

	public static BufferedOutputStream getBufferedOutputStream(
			OutputStream outputstream) throws java.io.IOException {

		return new BufferedOutputStream(outputstream);
	}

	public static OutputStream getOutputStream(HttpServletResponse res)
			throws java.io.IOException {

		return res.getOutputStream();
	}

	public static OutputStream getOutputStream(OutputStream outputstream)
			throws java.io.IOException {

		return outputstream;
	}

}
