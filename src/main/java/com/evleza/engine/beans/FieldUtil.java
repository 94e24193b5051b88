/*
 * Collects the non-static fields declared by a class and by each superclass below Object, then
 * returns their names, their type names or their type classes, keyed by field name in the two
 * maps.
 */
package com.evleza.engine.beans;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Field lookups over the declared instance fields of a class and its superclasses.
 */
public class FieldUtil {

	public static List getFieldNames(Class clazz){
		List names = new ArrayList();
		for(Field field : getFields(clazz)) names.add(field.getName());
		return names;
	}

	/**
	 * Field name to type class name, e.g. "java.util.Date".
	 */
	public static Map getArrayFieldTypeName(Class clazz){
		Map types = new HashMap();
		for(Field field : getFields(clazz)) types.put(field.getName(), field.getType().getName());
		return types;
	}

	public static Map getArrayFieldType(Class clazz){
		Map types = new HashMap();
		for(Field field : getFields(clazz)) types.put(field.getName(), field.getType());
		return types;
	}

	private static List<Field> getFields(Class clazz){
		List<Field> fields = new ArrayList<Field>();
		// Subclass fields come first, so in the maps a superclass field of the same name is put
		// later and wins. A null class gives an empty list.
		for(Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()){
			for(Field field : c.getDeclaredFields()){
				if(!Modifier.isStatic(field.getModifiers())) fields.add(field);
			}
		}
		return fields;
	}
}
