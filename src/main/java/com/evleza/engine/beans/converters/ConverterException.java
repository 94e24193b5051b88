/*
 * Checked exception raised by Converter methods, holding a message and, when given, the underlying
 * cause.
 */
package com.evleza.engine.beans.converters;

public class ConverterException extends Exception {
    private static final long serialVersionUID = 7298776931957760901L;

    public ConverterException(String message) {
        super(message);
    }

    public ConverterException(String message, Throwable cause) {
        super(message, cause);
    }
}
