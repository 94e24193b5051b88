/*
 * Holds one named value and writes it as a single element, indented by three tabs, on one line.
 * setValue(Object) sets the type from the value's class: 3 for numbers, 2 for booleans, and 0
 * otherwise, including null. The String setters take the type from the caller instead. Type 1
 * writes the text inside a CDATA section, and type 9 switches to 1 at write time when the text
 * needs it. The readers trim the value, re-decode it between the two Constants encodings and parse
 * it, falling back to 0 or false.
 */
package com.quavoto.jef.xml.xtm;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import com.quavoto.jef.xml.util.Encoder;

public class SimpleElement extends Element {

	private Object value = null;

	public SimpleElement(String name, Object value) {
		super(name);

		setValue(value);
	}

	public SimpleElement(String name, String value) {
		super(name);

		setValue(value);
	}

	/**
	 * The type is taken as given; 1 forces CDATA and 9 lets the writer decide.
	 */
	public SimpleElement(String name, String value, int type) {
		super(name);

		setValue(value, type);
	}

	public SimpleElement(String name, boolean value) {
		this(name, new Boolean(value));
	}

	public SimpleElement(String name, int value) {
		this(name, new Integer(value));
	}

	public SimpleElement(String name, long value) {
		this(name, new Long(value));
	}

	public SimpleElement(String name, float value) {
		this(name, new Float(value));
	}

	public SimpleElement(String name, double value) {
		this(name, new Double(value));
	}

	public SimpleElement(String name, short value) {
		this(name, new Short(value));
	}

	public Object getValue() {
		return value;
	}

	/**
	 * A null value reads as "". The trimmed text is encoded to bytes in SERVER_OS_ENCODING and
	 * decoded as SERVER_KOREAN_ENCODING, and it falls back to the plain trimmed text if either
	 * charset is unsupported.
	 */
	public String getString() {
		String value = null;

		if (getValue() != null)
			value = getValue().toString().trim();

		else
			value = "";

		try {
			return new String(value
					.getBytes(Constants.SERVER_OS_ENCODING),
					Constants.SERVER_KOREAN_ENCODING);

		} catch (UnsupportedEncodingException uee) {
			return value;
		}
	}

	/**
	 * A type 3 Number is used directly; otherwise the string is parsed as a Double, and
	 * unparsable text yields 0, e.g. "12.7" gives getInt() 12.
	 */
	private Number getNumber() {
		Number number = null;

		if (getValue() == null)
			number = new Integer(0);

		else if (getType() == 3 && getValue() instanceof Number)
			number = (Number) getValue();

		else
			try {
				// A String stored with type 3 through setValue(String, int) also reaches this line
				// and is parsed as text.
				number = new Double(getString());
			} catch (NumberFormatException e) {
				number = new Integer(0);
			}

		return number;
	}

	public int getInt() {
		return getNumber().intValue();
	}

	public float getFloat() {
		return getNumber().floatValue();
	}

	public long getLong() {
		return getNumber().longValue();
	}

	public short getShort() {
		// Narrows like a cast, so 70000 gives 4464.
		return getNumber().shortValue();
	}

	public double getDouble() {
		return getNumber().doubleValue();
	}

	public boolean getBoolean() {
		Boolean booleanValue = null;

		// For other types, the text becomes true only when it is "true" in any case, so a null
		// value gives false.
		if (getType() == 2)
			booleanValue = (Boolean) getValue();

		else
			booleanValue = new Boolean(getString());

		return booleanValue.booleanValue();
	}

	public void setValue(Object value) {
		// 3 = number, 2 = boolean, 0 = anything else
		int type = 0;

		if (value instanceof Number)
			type = 3;

		else if (value instanceof Boolean)
			type = 2;

		// The type is reset on every Object setter, which also undoes an earlier switch from 9 to
		// 1.
		setType(type);

		this.value = value;
	}

	public void setValue(String value) {
		setValue(value, 0);
	}

	public void setValue(String value, int type) {
		setType(type);

		this.value = value;
	}

	public void setValue(boolean value) {
		setValue(new Boolean(value));
	}

	public void setValue(int value) {
		setValue(new Integer(value));
	}

	public void setValue(float value) {
		setValue(new Float(value));
	}

	public void setValue(long value) {
		setValue(new Long(value));
	}

	public void setValue(short value) {
		setValue(new Short(value));
	}

	public void setValue(double value) {
		setValue(new Double(value));
	}

	/**
	 * The text as written: escaped outside CDATA; inside it, a "]]>" is split across two sections.
	 */
	private String getText() {
		// For example "a]]>b" becomes "a]]]]><![CDATA[>b", so the two CDATA sections together read
		// back as "a]]>b".
		return getType() == 1 ? getString().replace("]]>", "]]]]><![CDATA[>") : Encoder.encode(getString(), Encoder.TEXT);
	}

	public String toString() {
		StringWriter writer = new StringWriter();

		try {
			toWriter(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return writer.toString();
	}

	public Writer toWriter(Writer writer) throws IOException {

		// type 9: switch to CDATA (type 1) when the text holds markup or layout whitespace
		if (getType() == 9) {
			String str = getString();

			// For example "a  b" or "x<y" switches to CDATA, while "a b" stays type 9 and is
			// escaped. The switch is stored, so the element remains type 1 until a setter resets
			// its type.
			if (str.indexOf('<') != -1 || str.indexOf('>') != -1
					|| str.indexOf('&') != -1 || str.indexOf('\t') != -1
					|| str.indexOf('\n') != -1 || str.indexOf("  ") != -1)
				setType(1);
		}

		writer.write("\t\t\t<");
		writer.write(getName());
		writer.write(">");

		if (getType() == 1)
			writer.write("<![CDATA[");

		writer.write(getText());

		if (getType() == 1)
			writer.write("]]>");

		writer.write("</");
		writer.write(getName());
		writer.write(">\n");

		writer.flush();

		return writer;
	}
	
	
	public OutputStream toOutputStream(OutputStream stream) throws IOException {

		// type 9: switch to CDATA (type 1) when the text holds markup or layout whitespace
		if (getType() == 9) {
			String str = getString();

			if (str.indexOf('<') != -1 || str.indexOf('>') != -1
					|| str.indexOf('&') != -1 || str.indexOf('\t') != -1
					|| str.indexOf('\n') != -1 || str.indexOf("  ") != -1)
				setType(1);
		}

		stream.write("\t\t\t<".getBytes());
		stream.write(getName().getBytes());
		stream.write(">".getBytes());

		if (getType() == 1)
			stream.write("<![CDATA[".getBytes());

		// The text goes through the platform default charset, which does not depend on the
		// encoding the document declares.
		stream.write(getText().getBytes());

		if (getType() == 1)
			stream.write("]]>".getBytes());

		stream.write("</".getBytes());
		stream.write(getName().getBytes());
		stream.write(">\n".getBytes());

		stream.flush();

		return stream;
	}

}
