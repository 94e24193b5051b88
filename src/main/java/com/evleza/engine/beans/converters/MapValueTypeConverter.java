/*
 * Rewrites a Map's entries in place so that entries whose declared field type is a time type hold
 * parsed Dates. The entry types come from FieldUtil.getArrayFieldType for the given class, and
 * TimeValidator decides which of those types count as time types. Each value is reduced to a digit
 * string, and Date values are first rendered through StringDateConverter. That string is then
 * parsed with yyyyMMdd or the supplied format. Keys whose digit string comes out empty are
 * collected in the shared removes list during iteration. They are dropped only after the loop
 * ends, and the list is then cleared for the next call.
 */
package com.evleza.engine.beans.converters;

import com.evleza.engine.beans.FieldUtil;
import com.evleza.engine.util.StringUtil;
import com.evleza.engine.validator.TimeValidator;
import com.evleza.engine.validator.Validator;
import com.evleza.engine.validator.ValidatorException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapValueTypeConverter implements Converter{
    /**
     * Date patterns; the 14-character one is the default used by the two-argument converter.
     */
    public static String YYYY_MM_DD_HH_MM_SS="yyyyMMddHHmmss";
    public static String YYYY_MM_DD_HH_MM="yyyyMMddHHmm";
    public static String YYYY_MM_DD_HH="yyyyMMddHH";
    public static String YYYY_MM_DD="yyyyMMdd";
    
    /**
     * Returned by getInstance when set; otherwise each getInstance call builds a fresh converter.
     */
    private static  MapValueTypeConverter mapConverter=null;
    
    private  Validator  validator=new TimeValidator();
    
    private  Converter  strDateConverter=new StringDateConverter();
    
    /**
     * Reused by parse to build the failure message.
     */
    private StringBuffer error=new StringBuffer();
    
    /**
     * Keys queued for removal during one converter call; empty between calls.
     */
    private List removes=new ArrayList();
    
    public static MapValueTypeConverter getInstance(){
    	if(mapConverter==null)
    		return new MapValueTypeConverter();
    	return mapConverter;
    }
    
    /**
     * Any ValidatorException is wrapped with its root case as the cause, and any ParseException is
     * wrapped with itself as the cause.
     */
    public Object converter(Class clazz, Object map) throws ConverterException { 
		try {
			  return converter(clazz, map, new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS));
		} catch (ValidatorException e) {
			throw new ConverterException(e.getMessage(),e.getRootCase());
		} catch (ParseException e) {
			throw new ConverterException(e.getMessage(),e);
		} 
		
    }
    
    public Object converter(Class c, Object value, boolean isClassAttr)
    		throws ConverterException {
    	
    	return null;
    }
    
    public Object converter(Class clazz, Object value,SimpleDateFormat format) 
			throws ConverterException, ValidatorException, ParseException {
    	Object fieldValue=null;
    	// Maps each key to its declared type, looked up per key below.
    	Map mapType=FieldUtil.getArrayFieldType(clazz); 
    	// The value must be a Map, or the cast throws ClassCastException; a null map is returned
    	// as null untouched.
    	Map target=(Map)value;
    	if(target!=null){
        	Iterator  iterator=target.keySet().iterator();
        	while(iterator.hasNext()){
        		fieldValue=iterator.next();
        		// A key with no declared type yields null, which the time validator rejects, so
        		// that entry is left as is.
        		valueTypeChange(target, fieldValue, mapType.get(fieldValue),format);
    		}
    		// Removal waits until the key iteration ends, since removing from the map while its
    		// keySet iterator is open makes standard maps throw ConcurrentModificationException.
    		iterator=removes.iterator();
    		while(iterator.hasNext()){
    			target.remove(iterator.next());
    		}
    		removes.clear();
    	}
		return target;
    }
    
    /**
     * Only entries whose declared field type is a time type and whose value is non-null get
     * replaced by a parsed Date, or removed when the value has no digits.
     */
    private  void valueTypeChange(Map map,Object key,Object value,SimpleDateFormat format) 
    		                 throws ConverterException, ValidatorException, ParseException {
    	 
    	if(StringUtil.isNotNullEmpty(StringUtil.nullToEmpty(key))){
    		Object fieldValue =map.get(key);
    		if(validator.validator(value)&&StringUtil.isNotNull(fieldValue)){
    			String v=valueCheck(fieldValue);
    			// a value without digits is queued for removal
    			if(!StringUtil.isNotNullEmpty(v))
    				removes.add(key);
    			else
    				map.put(key, parse(format,v));
    		}
    	}
    }
    
    
    public   String valueCheck(Object fieldValue) throws ConverterException, ValidatorException{
    	// A Date becomes a 14-digit string; any other value is reduced to its digits, e.g.
    	// "2020-01-05" becomes "20200105".
    	return validator.validator(fieldValue)?valueDateCheck((Date)fieldValue):valueCheck(String.valueOf(fieldValue),false);
    }
    
    public   String valueDateCheck(Date date) throws ConverterException{
    	return String.valueOf(strDateConverter.converter(Date.class, date));
    }
    
    public   String valueCheck(Object fieldValue,boolean isLimited){
    	return valueCheck(String.valueOf(fieldValue),isLimited);
    }
    
    public   String valueCheck(String fieldValue,boolean isLimited){
    	// Null or empty input gives null, which the caller treats as a removal.
    	if(fieldValue==null||fieldValue.equals(""))return null;
    	StringBuffer buffer=new StringBuffer();
    	char[] value=fieldValue.toCharArray(); 
    	int count=0;
    	for(int i=0;i<value.length;i++){
    		char temp=value[i];
    		if(StringUtil.isInteger(temp))
    			buffer.append(temp);
    		else
    			count++;
    	}
    	if(isLimited){
    		int VALUE_LENGTH=14;
    		// Pads with zeros up to 14 digits: "2020-01-05 10:30" has 16 characters, 4 of them
    		// non-digits, so 12 digits remain and 2 zeros are appended, giving "20200105103000".
    		// With 14 or more digits no zeros are added.
    		for(int i=0;i<VALUE_LENGTH-(value.length-count);i++)
    		  buffer.append(0);
    		// Longer digit strings are cut to their first 14 characters.
    		return buffer.length()>VALUE_LENGTH?buffer.substring(0,VALUE_LENGTH):buffer.toString();
    	} 
    	return buffer.toString();
    }
    
     
    private  Date parse(SimpleDateFormat  sDateFormat, String dateString) throws ParseException, ConverterException{
    	 try {
	  			// An 8-character string is read as a plain date, since the default 14-character
	  			// pattern would not match it.
	  			if( dateString.length()== 8){
	  				return new SimpleDateFormat(YYYY_MM_DD).parse(dateString);  
	  			}
	    		return sDateFormat.parse(dateString);
    	 } catch (ParseException e) {
    		 // The error buffer is emptied first, so the message tells of this failure alone.
    		 error.setLength(0);
    		 error.append(e.getMessage()).append("\n");
    		 error.append("does not match the date & format ").append("(").append(dateString).append(") \n");
    		 error.append("supported formats to support the ").append(YYYY_MM_DD).append(" , ").append(YYYY_MM_DD_HH_MM_SS);
        	 throw new ConverterException(error.toString(),e); 
    	 }
    }  
}
