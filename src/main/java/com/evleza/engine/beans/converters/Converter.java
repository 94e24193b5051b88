/*
 * Contract for turning a value into a form tied to a given class.
 */
package com.evleza.engine.beans.converters;

public interface Converter {
   public Object converter(Class c, Object value) throws ConverterException;

   public Object converter(Class c, Object value, boolean isClassAttr) throws ConverterException;
}
