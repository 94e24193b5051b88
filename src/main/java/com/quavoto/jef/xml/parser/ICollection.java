package com.quavoto.jef.xml.parser;

import java.io.IOException;
import java.io.OutputStream;

public interface ICollection {
    public static final String SERVER_OS_ENCODING = "EUC-KR";

    /**
     * Writes the given Map or List as XML to the stream, wrapping each list entry in an element named by item.
     */
    public void transform(OutputStream out, int limited, String item, Object o) throws IOException, Exception;

    /**
     * Dispatches on the runtime type; anything that is neither a Map nor a List writes nothing.
     */
    public void recursive(Object o) throws IOException, Exception;

}
