package com.quavoto.jef.xml.xtm;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * A named node of an XTM document; the type is 0 unless set (see SimpleElement for the codes).
 */
public abstract class Element {

	private String name;

	/**
	 * 0 is the type an element has when only a name is given.
	 */
	private int type = 0;

	public Element(String name) {
		this.name = name;
	}

	/**
	 * The type is stored without a check against any known code.
	 */
	public Element(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public abstract Writer toWriter(Writer writer) throws IOException;

	public abstract OutputStream toOutputStream(OutputStream stream) throws IOException;
}
