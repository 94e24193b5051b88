/*
 * Adds an output target, Convertible conversion and a builder factory to the library convertor.
 */
package com.evleza.appworks.util;

import org.exria.io.OutputResolver;

public interface Convertor extends org.exria.util.Convertor{

	public void setOutputResolver(OutputResolver resolver);

	public void convert(Convertible convertible);

	public ConvertibleBuilder getConvertibleBuilder();
}
