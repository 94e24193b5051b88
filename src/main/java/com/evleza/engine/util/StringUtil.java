/*
 * Extends the shared string helpers with one that upper-cases a string's first character.
 */
package com.evleza.engine.util;

public class StringUtil extends com.evleza.engine.common.util.StringUtil{
    /**
     * 转成首字大写.
     */
    public static String toFirstUpperCase(String str){
		StringBuffer buffer=new StringBuffer();
		// An empty string makes charAt throw.
		buffer.append(Character.toUpperCase(str.charAt(0)));
		buffer.append(str.substring(1,str.length()));
		return buffer.toString();
	}
	
}
