/*
 * Adds an accept hook to the library Convertible, taking a Convertor.
 */
package com.evleza.appworks.util;

public interface Convertible extends org.exria.util.Convertible {
    public void accept(Convertor convertor);
}
