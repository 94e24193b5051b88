/*
 * Renders a Date as year followed by month, day, hour, minute and second, read from a Calendar in
 * the default time zone. When built with a default value, a null input returns that default
 * instead.
 */
package com.evleza.engine.beans.converters;

import com.evleza.engine.util.StringUtil;

import java.util.Calendar;
import java.util.Date;

public class  StringDateConverter implements Converter {
   
	private Object defaultValue=null;
	/**
	 * The no-argument constructor sets this to false, so only the one-argument constructor enables
	 * the default.
	 */
	private boolean useDefault=true;
	
	public StringDateConverter(){
		defaultValue=null;
		useDefault=false;
	}
	
	public StringDateConverter(Object defaultValue){
		this.defaultValue=defaultValue;
		useDefault=true;
	}
	
	public Object converter(Class clazz, Object sDate)  throws ConverterException {
          return converter(clazz,sDate,false); 
    }
   
   public Object converter(Class c, Object sDate, boolean isClassAttr)  throws ConverterException { 
		  StringBuffer buffer = new StringBuffer();
	      if( sDate == null && useDefault ){
	    	  return this.defaultValue;
	      }
	      Calendar calendar = Calendar.getInstance();
	      // Input other than a Date throws ClassCastException here.
	      calendar.setTime((Date)sDate);
	      // The year is appended as Calendar returns it, without padding.
	      buffer.append(calendar.get(Calendar.YEAR));
	      buffer.append(doubleDigitMonth(calendar.get( Calendar.MONTH )));
	      buffer.append(doubleDigit(calendar.get(Calendar.DATE)));
	      buffer.append(doubleDigit(calendar.get(Calendar.HOUR_OF_DAY)));
	      buffer.append(doubleDigit(calendar.get( Calendar.MINUTE )));
	      buffer.append(doubleDigit(calendar.get( Calendar.SECOND )));
	
	      return buffer.toString();
   }     
         
       
   /**
    * Adds one because Calendar months start at zero, so January (0) is passed on as 1.
    */
   public String doubleDigitMonth(int value){
  	   return  StringUtil.doubleDigit(value+1);
     }
   
   public String doubleDigit(int value){
	   return StringUtil.doubleDigit(value);
   }
   
}
