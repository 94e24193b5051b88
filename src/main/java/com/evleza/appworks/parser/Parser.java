package com.evleza.appworks.parser;

import com.evleza.appworks.util.ConvertibleBuilder;
import com.evleza.engine.beans.ClassLoadUtil;
import com.evleza.engine.beans.IDynamicBean;
import com.evleza.engine.util.collections.ArrayStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Parses beans and collections into a ConvertibleBuilder.
 */
public class Parser {
	/**
	 * Never assigned in the code shown, so getInstance() always builds a fresh Parser and this
	 * field stays null.
	 */
	private static Parser parser;
	public ArrayStack stack = new ArrayStack();
	private IParser objectParser;
	public static int keyCount = 0;
	/**
	 * set current Object
	 */
	private Object currentObject;

	/**
	 * recursive() parses an object with the parser of the first entry it is an instance of, so the
	 * classes come before the interfaces; a LinkedHashMap is parsed as a HashMap.
	 */
	public static Class[] OBJECT_COLLECTION = {HashMap.class, ArrayList.class, Vector.class, Map.class, List.class};

	/**
	 * Returns a parser instance
	 * @return Parser
	 */
	public static Parser getInstance() {
		// Because the field is never set, every call returns a new instance, each with its own
		// stack and current object.
		if (parser == null) {
			return new Parser();
		}
		return parser;
	}

	/**
	 * Parser run
	 * 
	 * @param object Object
	 * @param view Map
	 * @param subViewMap Map
	 * @param prefix String
	 * @param builder ConvertibleBuilder
	 */
	public void parse(Object object,
						  Map view, 
						  Map subViewMap, 
						  String prefix, 
						  ConvertibleBuilder builder) throws
				 IllegalArgumentException, 
				 IllegalAccessException, 
				 InstantiationException,
				 ClassNotFoundException {
		String json = null;
		// the json store flag stays unset while the two format flags differ
		if ("N".equalsIgnoreCase("Y")) {
			json = ConvertibleBuilder.JSON_STORE_FORMAT;
		}
		builder.startMap("root", null, json);
		
		recursive(object, builder, view, subViewMap, prefix, stack);

		String emptyCheck = null;		
		// A Map or bean whose toString is "{}" passes EMPTY_OBJECT_CHECK so the builder can mark the
		// root as empty; a null object fails here with a NullPointerException.
		if (object.toString().equalsIgnoreCase("{}")) {
			emptyCheck = ConvertibleBuilder.EMPTY_OBJECT_CHECK;
		}
		builder.end(null, emptyCheck, json);
		builder.finish();
	}

	/**
	 * Parser Object Recursive
	 * 
	 * @param co Object
	 * @param builder ConvertibleBuilder
	 * @param view Map
	 * @param subViewMap Map
	 * @param prefix String
	 * @param stack ArrayStack
	 */
	public void recursive(Object co, 
						  ConvertibleBuilder builder,
						  Map view, 
						  Map subViewMap, 
						  String prefix, 
						  ArrayStack stack) throws
			IllegalArgumentException, 
			IllegalAccessException, 
			InstantiationException, 
			ClassNotFoundException {
				
			// The current object must be set before isSerializable(), because that check reads it
			// back through getCurrentObject().
			setCurrentObject(co);
			
			//Daobean
			if (isSerializable()) {
				objectParser = new BeanParser();
				objectParser.parse(co, builder, view, subViewMap, prefix, stack);
			}
			//only in container only
			else {
				// The first matching entry wins.
				for (int i = 0; i < OBJECT_COLLECTION.length; i++) {
					if (OBJECT_COLLECTION[i].isInstance(co)) {
						// Resolves the parser class of the entry by naming convention; for example,
						// java.util.Vector maps to com.evleza.appworks.parser.VectorParser.
						objectParser = (IParser)getInstance(OBJECT_COLLECTION[i]);
						objectParser.parse(co, builder, view, subViewMap, prefix, stack);
						break;
					}
				}
			}
			// Nested recursive() calls on the same instance reset this to null, so the current
			// object cannot be relied on after a child has been parsed.
			CurrentObjectCleanup();
	}


	public Object getInstance(Object clazz) throws InstantiationException, IllegalAccessException,
	ClassNotFoundException {
		if (clazz == null) {
			return null;
		}
		
		StringBuffer buff = new StringBuffer();
		buff.append(ParserConstants.PARSER_PACKAGE);
		buff.append(".");
		// Keeps only the simple class name of a Class, or of an object's class; for example,
		// "java.util.HashMap" splits into an array whose last element is "HashMap".
		buff.append(getClazzName((clazz instanceof Class ? (Class) clazz : clazz.getClass()).getName().split("[.]")));
		buff.append("Parser");
		// This throws ClassNotFoundException when no parser class exists for the collection type.
		return ClassLoadUtil.loadClass(buff.toString()).newInstance();
	}
	
	public String getClazzName(String[] str) {
		return str[str.length-1];
	}
	
	
	public static void main(String[] args) {
		
		String className = "ddd.ttt.yyy.gg.P";
		String[] entity = className.split("[.]");
		System.out.println(entity[entity.length-1]);
	}

	/**
	 * setCurrentObject
	 * 
	 * @param currentObject Object
	 */
	public void setCurrentObject(Object currentObject) {
		this.currentObject = currentObject;
	}
	
	public Object getCurrentObject() {
		return currentObject;
	}	
    
	/**
	 * Return to Class Interface Array
	 * 
	 * @return Class[]
	 */
	private Class[] getInterfaces() {
		return getCurrentObject().getClass().getInterfaces();
	}
	
	/**
	 * Return to Size of Class Interface Array
	 * 
	 * @return int
	 */
	public  int getInterfaceSize() {
		return getInterfaces().length;
	}
	
	/**
	 * Check Dao's Vo-Interface-bean
	 * 
	 * @return boolean
	 */
	public  boolean isDaoBean() {
		System.out.println("xxxxxxxxxxx " + getCurrentObject().getClass().getSuperclass().getSimpleName());
		// This throws NullPointerException when the current object is null or its class has no
		// superclass.
		return getCurrentObject().getClass().getSuperclass().getSimpleName().equals("DynamicBean");
	}
	
	/**
	 * Return true if the current object implements IDynamicBean
	 * 
	 * @return boolean
	 */
	public boolean isSerializable() {
		return isInterface(getCurrentObject().getClass());
	}
	
	/**
	 * Checks whether the class or one of its superclasses implements IDynamicBean
	 * 
	 * @param clazz Class
	 * @return boolean
	 */
	public boolean isInterface(Class clazz) {
		
		Class[] classes = clazz.getInterfaces();
		
		for (int i = 0; i < classes.length; i++) {
			// Compares by name rather than by Class identity, so a copy loaded by a different
			// class loader still matches.
			if (classes[i].getName().equals(IDynamicBean.class.getName())) {
				return true;
			}
		}
		
		Class supClazz = clazz.getSuperclass();
		if (supClazz != null) {
			 // The search goes on through superclasses that declare no interfaces of their own.
			 return isInterface(supClazz);
		}		
		return false;
	}
	

	/**
	 * CurrentObject Cleanup
	 */
	public void CurrentObjectCleanup() {
		currentObject = null;
		
	}

	private Map simpleView;
	public void setSimpleView(Map simpleView) {
		this.simpleView = simpleView;
	}
	public Map getSimpleView() {
		return this.simpleView;
	}
}
