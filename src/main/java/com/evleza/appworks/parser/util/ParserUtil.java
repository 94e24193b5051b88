/*
 * Helpers shared by the parsers: one tells scalar values from beans and collections, and two copy
 * entries from view maps into the builder. Both view helpers find their entry under the key that
 * stack.get(0) returns, so the caller must put that key into the stack first.
 */
package com.evleza.appworks.parser.util;

import com.evleza.engine.util.collections.ArrayStack;
import com.evleza.rules.web.view.SimpleMap;
import com.evleza.rules.web.view.SubMap;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.exria.util.ConvertibleBuilder;

public class ParserUtil {
	
	/**
	 * isPrimitives
	 * @param object checked value type by object
	 * @return boolean
	 */
	public static boolean isPrimitives(Object object) {
		// Returns true for strings, StringBuffer, the boxed number types, Boolean, Character,
		// BigDecimal and BigInteger; for example, Integer 5 gives true and a HashMap gives false.
		// A null argument throws a NullPointerException at getClass.
		boolean b = false;
		if (object.getClass().isPrimitive()) {
			b = true;
		} else if
			(object instanceof String ||
			 object instanceof StringBuffer ||
			 object instanceof Integer ||			
			 object instanceof Boolean ||
			 object instanceof Double ||
			 object instanceof Float ||
			 object instanceof Character ||
			 object instanceof Byte ||
			 object instanceof Long ||
			 object instanceof Short ||
			 object instanceof BigDecimal ||
			 object instanceof BigInteger) {
			b = true;
		}
		return b;
	}	
	
	/**
	 * Takes no argument and always returns false.
	 */
	public static boolean isDateTypes() {
		return false;
	}
	
	/**
	 * per one field.
	 *  
	 * @param builder
	 * @param view
	 * @param stack
	 */
	public static void parseSimpleView(ConvertibleBuilder builder, Map view, ArrayStack stack) {
		// A null view adds nothing. A List entry adds each of its SimpleMap elements with the key
		// upper-cased, so a key of "name" is added as "NAME".
		if (view != null) {
			Object values = view.get(stack.get(0));
			if (values instanceof List) {
				Iterator itor = ((List)values).iterator();
				while (itor.hasNext()) {
					SimpleMap simple = (SimpleMap)itor.next();
					builder.add(simple.getKey().toUpperCase(), (String)simple.getValue());
				}
			} else {

				// The single entry is added only when it is present, and a null value is written
				// as "", so a "name" entry holding null adds ("NAME", "").
				SimpleMap simple = (SimpleMap)view.get(stack.get(0));
				if (values != null) {
					builder.add(simple.getKey().toUpperCase(), 
								(simple.getValue() == null) ? "" :(String)simple.getValue());
				}
			}
		}
	}
	

	/**
	 * Adds sub-view fields for the given key, one call to subView per List element or a single
	 * call for any other entry; a null map adds nothing.
	 */
	public static void parseSubView(ConvertibleBuilder builder, Map subViewMap, ArrayStack stack, Object key) {
		if (subViewMap != null) {
			Object values = subViewMap.get(stack.get(0));
			if (values instanceof List) {
				Iterator itor = ((List)values).iterator();
				while (itor.hasNext()) {
					Object subMap = itor.next();
					subView(builder, key, subMap);
				}
			} else {
				subView(builder, key, values);
			}
		}
	}
	
	/**
	 * Only SubMap values are read, under the key "_entry_" plus the given key, so key "dept" looks
	 * up "_entry_dept". Each pair of that map is added through String.valueOf, which writes a null
	 * value as the text "null".
	 */
	private static void subView(ConvertibleBuilder builder, Object key, Object values) {
		if (values instanceof SubMap) {
			SubMap subMap = (SubMap)values;
			Object s = subMap.get("_entry_" + key);
			if (s != null) {
				Map sub = (Map)s;
				Iterator keyWordItor = sub.keySet().iterator();
				while (keyWordItor.hasNext()) {
					Object subview = keyWordItor.next();
					builder.add(String.valueOf(subview), String.valueOf(sub.get(subview)));
				}
			}
		}
	
	}
}
