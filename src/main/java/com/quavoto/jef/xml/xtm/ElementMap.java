/*
 * Keeps child elements in a HashMap keyed by name, so a second put with the same name replaces the
 * first, and output order follows hash order rather than insertion order. putAll(Map) wraps each
 * raw value as a SimpleElement named by its key, while putAll(ElementMap) shares the existing
 * Element objects. Writing puts a tag with two tabs of indent around the children, and a nonzero
 * type on this map is first copied onto every child.
 */
package com.quavoto.jef.xml.xtm;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ElementMap extends Element {

	protected Map entries;


	public ElementMap(String name) {
		super(name);	
		entries = new HashMap();
	}
	public ElementMap(String name, int type) {
		super(name,type);	
		entries = new HashMap();
	}

	public ElementMap(String name, Map map) {
		this(name);

		putAll(map);
	}

	public ElementMap(String name, Map map, int type) {
		this(name,type);

		putAll(map);
	}
	
	public void clear() {
		getEntries().clear();
	}

	public boolean isEmpty() {
		return getEntries().isEmpty();
	}

	public int size() {
		return getEntries().size();
	}

	/**
	 * Returns null when no child has that name.
	 */
	public Element get(String key) {
		return (Element) getEntries().get(key);
	}

	/**
	 * Keyed by the name at the time of the put, so renaming the element later does not move its
	 * entry.
	 */
	public void put(Element e) {
		getEntries().put(e.getName(), e);
	}

	public void remove(String key) {
		getEntries().remove(key);
	}

	public Map getEntries() {
		return entries;
	}

	public void putAll(Map map) {
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Entry entry = (Entry) it.next();
			// A key that is not a String throws ClassCastException here.
			String key = (String) entry.getKey();
			Object value = entry.getValue();
			// Every value becomes a SimpleElement, even a nested Map or Collection, which is then
			// written as its toString text instead of being expanded the way
			// ElementCollection.addAll expands it.
			getEntries().put(key, new SimpleElement(key,value));
		}

	}

	public void putAll(ElementMap map) {
		for (Iterator it = map.getEntries().entrySet().iterator(); it.hasNext();) {
			Entry entry = (Entry) it.next();
			String key = (String) entry.getKey();
			Element value = (Element) entry.getValue();
			getEntries().put(key, value);
		}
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
	
	/**
	 * Returns the StringWriter itself, so the caller gets the text by calling toString on the
	 * result.
	 */
	public Writer toWriterString() {
		StringWriter writer = new StringWriter();
		try {
			toWriter(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return writer;
	}


	public Writer toWriter(Writer writer) throws IOException {
		writer.write("\t\t<");
		writer.write(getName());
		writer.write(">\n");
		for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
			Entry entry = (Entry) it.next();
			Element element = (Element) entry.getValue();
			// The pushed type persists on the child, for example type 1 leaves it writing CDATA
			// from then on.
			if (getType() != 0)
				element.setType(getType());
			element.toWriter(writer);
		}
		writer.write("\t\t</");
		writer.write(getName());
		writer.write(">\n");
		writer.flush();
		return writer;
	}
	public OutputStream toOutputStream(OutputStream stream) throws IOException {
		// Bytes come from the platform default charset, as in ElementCollection.toOutputStream.
		stream.write("\t\t<".getBytes());
		stream.write(getName().getBytes());
		stream.write(">\n".getBytes());
		for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
			Entry entry = (Entry) it.next();
			Element element = (Element) entry.getValue();
			if (getType() != 0)
				element.setType(getType());
			element.toOutputStream(stream);
		}
		stream.write("\t\t</".getBytes());
		stream.write(getName().getBytes());
		stream.write(">\n".getBytes());
		stream.flush();
		return stream;
	}
}
