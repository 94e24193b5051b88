// Stand-in for the UI platform's server library (not served by any registry): only what this project calls.
package org.exria.util;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class XMLUtil {

	private static final String SPECIAL = "&<>\"'";

	/**
	 * Escapes the five XML special characters; null gives "".
	 */
	public static String toXMLCharText(String text) {
		if (text == null) return "";

		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				case '\'': buf.append("&apos;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * True when the text holds a character that toXMLCharText escapes.
	 */
	public static boolean requireCDATAEncoding(String text) {
		if (text == null) return false;
		for (int i = 0; i < text.length(); i++) {
			if (SPECIAL.indexOf(text.charAt(i)) > -1) return true;
		}
		return false;
	}

	public static Document createDocument() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}
}
