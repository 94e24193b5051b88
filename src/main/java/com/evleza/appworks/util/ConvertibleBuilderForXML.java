/*
 * Writes a tree of nodes as XML text directly to an OutputResolver. Both startMap overloads
 * differ: the three-argument one and startArray escape the name, write an opening tag and push the
 * escaped name, while add writes one complete escaped leaf element. end pops the top name to write
 * its closing tag, so tags close in reverse order of opening, and finish closes whatever is still
 * open.
 */
package com.evleza.appworks.util;

import java.util.Stack;

import org.exria.io.OutputResolver;
import org.exria.util.XMLUtil;

public class ConvertibleBuilderForXML implements ConvertibleBuilder {

	private OutputResolver out;
	private Stack stack;

	public ConvertibleBuilderForXML(OutputResolver out) {
		this.out = out;

		this.stack = new Stack();
	}

	class XMLState {

		private String name;

		private XMLState(String name) {
			this.name = name;
		}

		protected String getName() {
			return name;
		}
	}

	public void startMap(String name) {
	}

	public void startMap(String name, String arrayFlag, String sendFormat) {
		name = XMLUtil.toXMLCharText(name);
		out.append("<");
		out.append(name);
		out.append(">");
		stack.push(new XMLState(name));
	}

	public void startArray(String name) {
		name = XMLUtil.toXMLCharText(name);
		out.append("<");
		out.append(name);
		out.append(">");
		stack.push(new XMLState(name));
	}

	public void add(String key, String value) {

		key = XMLUtil.toXMLCharText(key);

		value = XMLUtil.toXMLCharText(value);

		out.append("<");
		out.append(key);
		out.append(">");
		out.append(value);
		out.append("</");
		out.append(key);
		out.append(">");
	}

	public void end(String name, String arrayFlag, String sendFormat) {
		// The arguments are ignored; a call with no open node makes Stack.pop throw
		// EmptyStackException.
		XMLState el = (XMLState) stack.pop();

		out.append("</");
		out.append(el.getName());
		out.append(">");
	}

	public void end() {

	}

	public void finish() {
		while (stack.size() > 0) {
			end(null, null, null);
		}
	}

	public void jsonStoreAdd(String key, String value) {

	}
}
