/*
 * Turns a Map or a List into XML on a stream. transform stores the stream and item name in fields
 * and then calls recursive, which writes nothing for an object that is neither. Each map entry
 * becomes an element named by its key. For a nested map or list the key is pushed on stack, and
 * the nested call pops it and writes the closing tag. Each map and list is emptied with clear
 * after it is written, so callers lose its contents.
 */
package com.quavoto.jef.xml.parser.collection;

import com.quavoto.jef.xml.parser.ICollection;
import com.evleza.engine.util.collections.ArrayStack;
import com.quavoto.jef.xml.util.Encoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Collection implements ICollection{

	private ArrayStack stack = new ArrayStack();

	private OutputStream out = null;

	private String item = null;

	private int limited = 0;

	public void transform(OutputStream out, int limited, String item , Object o) throws IOException {
		this.out  = out;
		this.limited = limited;
		this.item = item;
		recursive(o);
		out.flush();
	}

	public void recursive(Object o) throws IOException {
		if(o instanceof Map){
			parseMap(o);
		}else if(o instanceof List){
			parseList(o);
		}
	}

	/**
	 * map을 XML로 파싱
	 * @param o		map 데이터
	 */
	private void parseMap(Object o)  throws IOException{
		Map m = (Map) o;
		Set s = m.entrySet();

		Iterator it = s.iterator();

		while(it.hasNext()){
			Map.Entry me = (Map.Entry)it.next();
			Object key = me.getKey();

			// A null value becomes the empty string, so key a gives <a></a>.
			Object value = me.getValue()==null?"":me.getValue();

			out.write(("<"+key+">").getBytes(SERVER_OS_ENCODING));
			if(value instanceof List){
				stack.push(key);
				parseList(value);
			}else if(value instanceof Map){
				stack.push(key);
				parseMap(value);
			}else{
				out.write(Encoder.encode(value,Encoder.OPTION_CDATA).getBytes(SERVER_OS_ENCODING));
				out.write(("</"+key+">").getBytes(SERVER_OS_ENCODING));
			}

			value = null;
			out.flush();
		}
		// Closes the one key its caller pushed for this map; the outer keys stay open for their
		// later entries.
		if(!stack.isEmpty()){
			out.write(("</"+stack.pop()+">").getBytes(SERVER_OS_ENCODING));
		}

		m.clear();
		it =null;
		s = null;
		o = null;
		m = null;
	}

	/**
	 * map 리스트를 XML로 파싱
	 * @param o		map 리스트
	 */
	private void parseList(Object o) throws IOException{
		List arr = (List) o;

		for(int i=0;i<arr.size();i++){
			// Each list entry must be a Map, or the cast throws ClassCastException. Its values are
			// encoded as text and not walked, so a map nested inside an entry is written through
			// String.valueOf.
			Map m = (Map) arr.get(i);

			Iterator it = m.entrySet().iterator();

			// This local out hides the stream field, which is why the write below names this.out.
			StringBuffer out =  new StringBuffer();
			out.append("<").append(this.item).append(">");
			while(it.hasNext()){
				Map.Entry me = (Map.Entry)it.next();
				Object key = me.getKey();
				Object value = me.getValue();
				out.append("<");
				out.append(key);
				out.append(">");
				out.append(Encoder.encode(value,Encoder.OPTION_CDATA));
				out.append("</");
				out.append(key);
				out.append(">");
				key = null;
				value = null;
			}
			out.append("</").append(this.item).append(">\n");
			// Each entry is written in one piece and ends with a newline: for item "row" and entry
			// {id=1} the bytes are <row><id>1</id></row> plus a newline.
			this.out.write(out.toString().getBytes(SERVER_OS_ENCODING));
			this.out.flush();
			m.clear();
			it = null;
			m = null;
			out = null;
		}
		arr.clear();
		o = null;
		arr = null;

		// Closes the one key its caller pushed for this list.
		if(!stack.isEmpty()){
			// The local buffer is out of scope here, so out means the stream field again.
			out.write(("</"+stack.pop()+">").getBytes(SERVER_OS_ENCODING));
		}
	}

}
