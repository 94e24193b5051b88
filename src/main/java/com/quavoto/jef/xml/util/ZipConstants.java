package com.quavoto.jef.xml.util;

/**
 * Marker for the zip output types; it declares no constants that this library reads.
 */
public interface ZipConstants {
}
