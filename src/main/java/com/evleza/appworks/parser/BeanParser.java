/*
 * Converts an object's public fields, found by reflection, into builder entries. Scalar wrappers,
 * strings and java.sql.Date become text, java.util.Date values become a yyyyMMddHHmmss string,
 * nulls become null entries, and any other value becomes a child node converted recursively
 * through Parser. After the last field in getFields order, when that field takes a non-nested
 * branch, the key/value pairs registered in simpleView for the name at index 0 of arrayStack are
 * appended. arrayStack is pushed with the field name for each recursive call and popped after it,
 * so it is unchanged when parse returns.
 */
package com.evleza.appworks.parser;

import com.evleza.appworks.util.ConvertibleBuilder;
import com.evleza.engine.util.collections.ArrayStack;
import com.evleza.rules.web.view.SimpleMap;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>Title: 프레임워크 BeanParser 클래스</p>
 */

public class BeanParser extends AbstractParser implements IParser {
   public void parse(Object source,Object target,Map simpleView,Map subView,String rowName,ArrayStack arrayStack) 
		   throws IllegalArgumentException, IllegalAccessException, InstantiationException, ClassNotFoundException { 
   		builder =  (ConvertibleBuilder)target;
		// A null source writes nothing, though the builder field has already been replaced.
		if(source == null) return;
		
		// public 필드를 순회하며 값을 변환한다.
		Field []beanField = source.getClass().getFields();
		// getFields returns public fields only, including inherited ones; private and protected
		// fields are never written.
		for(int k=0; k < beanField.length; k++) {
			Field value = beanField[k];
			Object beanKey  = value.getName();
			Object beanValue = value.get(source);
			System.out.println("BeanParser=============== : " + beanKey.toString() +  " : " + String.valueOf(beanValue));
			
			if (beanValue != null) {
				// java.sql.Date is matched here before the java.util.Date branch, so it is written
				// with its own toString rather than the 14-digit format.
				if(beanValue.getClass().isPrimitive() || beanValue instanceof java.sql.Date  || 
						beanValue instanceof java.lang.String || beanValue instanceof java.lang.StringBuffer  || 
					    beanValue instanceof java.lang.Integer || beanValue instanceof java.lang.Boolean ||
					    beanValue instanceof java.lang.Double  || beanValue instanceof java.lang.Float ||
					    beanValue instanceof java.lang.Character || beanValue instanceof java.lang.Byte ||
					    beanValue instanceof java.lang.Long || beanValue instanceof java.lang.Short ) {
					
					builder.add(beanKey.toString(), beanValue.toString());
					
					// The simple-view values are added only once, after the bean's last field, and
					// only when that field is not nested.
					if((k) == (beanField.length-1)) {
						if (simpleView != null) {
							// simpleView is keyed by the entry at index 0 of arrayStack. A List
							// value adds each SimpleMap pair and anything else adds one pair, with
							// keys upper-cased and values cast to String, so a non-String value
							// throws ClassCastException.
							SimpleMap simplevalue = (SimpleMap) simpleView.get(arrayStack.get(0));
							if (simplevalue != null) {
								if(simplevalue.getValue() instanceof List) {
									@SuppressWarnings("unchecked")
									List<SimpleMap> list = (List<SimpleMap>)simplevalue.getValue();
    								Iterator<SimpleMap> iter = list.iterator();
    								while (iter.hasNext()){
    									SimpleMap simple = iter.next();
    									builder.add(simple.getKey().toUpperCase(), (String) simple.getValue());
    								}
								} else {
									builder.add(simplevalue.getKey().toUpperCase(), (String) simplevalue.getValue());
								}
							}
						}
						ParserObjectCleanup.cleanUp(beanField);
					}
				} else if (beanValue instanceof java.util.Date) {
					// A new formatter is made for each value, giving year through second as 14
					// digits with no separators.
					SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss");
					builder.add(beanKey.toString(), formatter.format(beanValue));
					
					if((k) == (beanField.length-1)) {
						if (simpleView != null) {
							SimpleMap simplevalue = (SimpleMap) simpleView.get(arrayStack.get(0));
							if (simplevalue != null) {
								if(simplevalue.getValue() instanceof List) {
									@SuppressWarnings("unchecked")
									List<SimpleMap> list = (List<SimpleMap>)simplevalue.getValue();
    								Iterator<SimpleMap> iter = list.iterator();
    								while (iter.hasNext()){
    									SimpleMap simple = iter.next();
    									builder.add(simple.getKey().toUpperCase(), (String) simple.getValue());
    								}
								} else {
									builder.add(simplevalue.getKey().toUpperCase(), (String) simplevalue.getValue());
								}
							}
						}
						ParserObjectCleanup.cleanUp(beanField);
					}
				} else {
					builder.startMap(beanKey.toString(), null, null);
					// The name is pushed for the nested value and popped after it.
					arrayStack.push(beanKey.toString());
					Parser.getInstance().recursive(beanValue, builder, simpleView, subView,rowName, arrayStack);
					arrayStack.pop();
					builder.end(null, null, null);
				}
			} else { // Null value 처리
				builder.add(beanKey.toString(), null);
				
				if((k) == (beanField.length-1)) {
					if (simpleView != null) {
						SimpleMap simplevalue = (SimpleMap) simpleView.get(arrayStack.get(0));
						if (simplevalue != null) {
							if(simplevalue.getValue() instanceof List) {
								@SuppressWarnings("unchecked")
								List<SimpleMap> list = (List<SimpleMap>)simplevalue.getValue();
								Iterator<SimpleMap> iter = list.iterator();
								while (iter.hasNext()){
									SimpleMap simple = iter.next();
									builder.add(simple.getKey().toUpperCase(), (String) simple.getValue());
								}
							} else {
								builder.add(simplevalue.getKey().toUpperCase(), (String) simplevalue.getValue());
							}
						}
					}
					ParserObjectCleanup.cleanUp(beanField);
				}
			}
		}
	}   
}
