/*
 * Builds an ordered list of child elements and writes them between one opening and one closing
 * tag, each indented by one tab. Raw objects given to addAll are wrapped by kind: maps become
 * ElementMap, collections become a nested ElementCollection, and anything else becomes a
 * SimpleElement. While writing, map children are renamed "list", and a nonzero type on this list
 * is copied onto every child. Both of these changes stay on the children after writing.
 */
package com.quavoto.jef.xml.xtm;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class ElementCollection extends Element {

	/**
	 * An ArrayList, so children keep the order in which they were added, and duplicates are
	 * allowed.
	 */
	protected Collection elements;

	public ElementCollection(String name) {
		super(name);

		elements = new ArrayList();
	}	
	
	public ElementCollection(String name, int type) {
		super(name,type);

		elements = new ArrayList();
	}

	public ElementCollection(String name, Collection c) {
		this(name);

		addAll(c);
	}
 

	public ElementCollection(String name, Collection c, int type) {
		this(name,type);
		addAll(c);
	}

	public Collection getElements() {
		return elements;
	}

	public boolean add(Element element) {
		return getElements().add(element);

	}

	/**
	 * A null element inside c becomes a SimpleElement holding null, which is later written as an
	 * empty tag.
	 */
	public void addAll(Collection c) {
		for (Iterator it = c.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof Map) {
				add(new ElementMap("map", (Map) o));

			} else if (o instanceof Collection) {
				// Nested collections recurse through the constructor, so any depth of lists is
				// wrapped in one pass.
				add(new ElementCollection("collection", (Collection) o));

			} else {
				add(new SimpleElement("element",o));

			}

		}
	}

	/**
	 * Adds the same Element objects, so both collections refer to them, and a rename or type
	 * change made while one is written shows in the other.
	 */
	public void addAll(ElementCollection ec) {
		for (Iterator it = ec.iterator(); it.hasNext();) {
			Element el = (Element) it.next();

			add(el);
		}

	}

	public void clear() {
		getElements().clear();
	}

	public boolean isEmpty() {
		return getElements().isEmpty();
	}

	public Iterator iterator() {
		return getElements().iterator();
	}

	public boolean remove(Element element) {
		return getElements().remove(element);
	}

	public int size() {
		return getElements().size();
	}

	public String toString() {
		StringWriter writer = new StringWriter();
		// A StringWriter does not fail, so a caught IOException is only printed, and the text
		// written so far is returned.
		try {
			toWriter(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return writer.toString();
	}

	public Writer toWriter(Writer writer) throws IOException {
	
		writer.write("\t<");
		writer.write(getName());
		writer.write(">\n");
		
		for (Iterator it = iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			
			
			// The rename is permanent, so a map added as "map" keeps the name "list" after the
			// first write.
			if (element instanceof ElementMap)
				element.setName("list");
			
			// Type 0 leaves each child's own type in place, while any other value, such as 1 for
			// CDATA, overrides every child's type.
			if (getType() != 0)
				element.setType(getType());
			element.toWriter(writer);
		}
		writer.write("\t</");
		writer.write(getName());
		writer.write(">\n");
		writer.flush();
		return writer;
	}
	public OutputStream toOutputStream(OutputStream stream) throws IOException {
	
		// getBytes uses the platform default charset, whereas toWriter leaves the encoding to the
		// writer it is given.
		stream.write("\t<".getBytes());
		stream.write(getName().getBytes());
		stream.write(">\n".getBytes());
		
		for (Iterator it = iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			
			
			if (element instanceof ElementMap)
				element.setName("list");
			
			if (getType() != 0)
				element.setType(getType());
			element.toOutputStream(stream);
		}
		stream.write("\t</".getBytes());
		stream.write(getName().getBytes());
		stream.write(">\n".getBytes());
		stream.flush();
		return stream;
	}
}
