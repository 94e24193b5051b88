/*
 * Finds the String keys of a map that end with a suffix, either stripping the suffix or keeping
 * whole keys, with a main that prints one such search.
 */
package com.evleza.engine.util.collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Collections {
	
	
	public static List searchEndWith(Map map,String value){
		return searchEndWith(map,value,true);
	}
	
	
	
	
	public static  List searchEndWith(Map map,String value,boolean isClean){
		// A null map or suffix yields an empty list rather than an exception.
		if(null == map || null == value) return new ArrayList();
		List result=new ArrayList();
		String str;
		for(Iterator it=map.keySet().iterator();it.hasNext();){
			// Every key must be a String, or this cast throws ClassCastException.
			str=(String)it.next();
			if(str.endsWith(value)){
				if(isClean)
					result.add(str.substring(0, str.length()-value.length()));
				else
					result.add(str);
			}
		}
		return result;
	}
	
	public static void main(String[] a){
		Map map=new HashMap();
		map.put("aaa","");
		map.put("aa22__origin","");
		map.put("aa3__origin","");
		map.put("aa2__origin","");
		System.out.println(Collections.searchEndWith(map,"__origin",false).toString());
	}
	
}
