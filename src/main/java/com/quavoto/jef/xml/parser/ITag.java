/*
 * Declares writing a root element's opening and closing tags and the tags of a named group.
 */
package com.quavoto.jef.xml.parser;

import java.io.IOException;

public interface ITag {
	public void endTag() throws IOException;
	
	public void startTag() throws IOException;
	
	public void endGroupTag(String groupTag) throws IOException;
	
	public void startGroupTag(String groupTag) throws IOException;
}
