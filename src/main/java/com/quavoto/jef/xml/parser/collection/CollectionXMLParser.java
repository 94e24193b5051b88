/*
 * Writes collection data as XML through a Collection, wrapped in an optional group element. The
 * parse overloads fill in defaults (no group, item name "list", limited 0) and call the
 * four-argument form. That form writes the group opening tag, the transformed data and the group
 * closing tag. A null or empty group writes no group tags. parse writes no declaration or root
 * element; startTag and endTag write those.
 */
package com.quavoto.jef.xml.parser.collection;

import com.quavoto.jef.xml.parser.ICollection;
import com.quavoto.jef.xml.parser.IXMLParser;
import com.quavoto.jef.xml.parser.XMLParser;

import java.io.IOException;
import java.io.OutputStream;

public class CollectionXMLParser extends XMLParser implements IXMLParser {
    private ICollection iCollection = new Collection();

    public CollectionXMLParser(OutputStream out, String encoding) {
        super(out,encoding);
    }

	public void init(OutputStream out) {
	}

    public void parse(Object o) throws IOException, Exception {
        parse(o, null);
    }

    public void parse(Object o, String group) throws IOException, Exception {
        parse(o,group,"list");
    }

    public void parse(Object o, String group, String item) throws IOException, Exception {
        parse(o,group,item,0);
    }

    public void parse(Object o, String group, String item, int limited) throws IOException, Exception {
        startGroupTag(group);
        iCollection.transform(out,limited,item,o);
        endGroupTag(group);
    }


	public void endTag() throws IOException {
        end();
    }

	public void startTag() throws IOException {
        start();
    }

    /**
     * The stream is closed without the root closing tag, so endTag comes first when the root
     * should be closed.
     */
    public void close() throws IOException {
    	out.close();
    }

    public void endGroupTag(String group) throws IOException {
    	endMakeTag(group);
    }

    public void startGroupTag(String group) throws IOException {
        startMakeTag(group);
    }
}
