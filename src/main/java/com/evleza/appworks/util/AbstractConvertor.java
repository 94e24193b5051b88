/*
 * Base class for convertors that turns a Convertible into output through an OutputResolver.
 * convert(Convertible) checks the runtime type and calls the abstract overload for that type,
 * passing the resolver set by setOutputResolver. Subclasses write the twelve overloads. The
 * resolver should be set before convert is called, or every overload receives null.
 */
package com.evleza.appworks.util;

import org.exria.data.ArrayMap;
import org.exria.data.AutoWriteTable;
import org.exria.data.ListData;
import org.exria.data.MapData;
import org.exria.data.NamedObject;
import org.exria.data.RowSet;
import org.exria.data.SimpleData;
import org.exria.io.OutputResolver;

public abstract class AbstractConvertor implements Convertor {
    /**
     * Null until setOutputResolver is called; subclasses may read it directly or through
     * getOutputResolver.
     */
    protected OutputResolver resolver;

    public AbstractConvertor() {
    }

    /**
     * Dispatches the convertible to the matching convert method.
     * @param convertible Convertible
     */
    public void convert(Convertible convertible) {
        // The checks run in order and the first match wins, so a convertible matching two of these
        // types goes to the earlier overload. A convertible that matches none of them is skipped
        // without output or error.
        if (convertible instanceof ArrayMap) {
            convert( (ArrayMap) convertible, getOutputResolver());
        }
        else if (convertible instanceof RowSet) {
            convert( (RowSet) convertible, getOutputResolver());
        }
        else if (convertible instanceof MapData) {
            convert( (MapData) convertible, getOutputResolver());
        }
        else if (convertible instanceof ListData) {
            convert( (ListData) convertible, getOutputResolver());
        }
        else if (convertible instanceof SimpleData) {
            convert( (SimpleData) convertible, getOutputResolver());
        }
        else if (convertible instanceof AutoWriteTable.RootHeader) {
            convert( (AutoWriteTable.RootHeader) convertible, getOutputResolver());
        }
        else if (convertible instanceof AutoWriteTable.RootTail) {
            convert( (AutoWriteTable.RootTail) convertible, getOutputResolver());
        }
        else if (convertible instanceof AutoWriteTable.TableHeader) {
            convert( (AutoWriteTable.TableHeader) convertible, getOutputResolver());
        }
        else if (convertible instanceof AutoWriteTable.TableBody) {
            convert( (AutoWriteTable.TableBody) convertible, getOutputResolver());
        }
        else if (convertible instanceof AutoWriteTable.TableRowDelimiter) {
            convert( (AutoWriteTable.TableRowDelimiter) convertible, getOutputResolver());
        }
        else if (convertible instanceof AutoWriteTable.TableTail) {
            // NamedObject is tested last, so it only gets convertibles that match none of the
            // types above.
            convert( (AutoWriteTable.TableTail) convertible, getOutputResolver());
        } else if (convertible instanceof NamedObject) {
            convert( (NamedObject) convertible, getOutputResolver());
        }
    }

    /**
     * Replaces the resolver used by every later convert call.
     */
    public void setOutputResolver(OutputResolver resolver) {
        this.resolver = resolver;
    }

    protected OutputResolver getOutputResolver() {
        return resolver;
    }

    /**
     * The overloads have package access, so only a class in this package can implement them.
     */
    abstract void convert(ArrayMap arrayMap, OutputResolver resolver);

    abstract void convert(RowSet rowSet, OutputResolver resolver);

    abstract void convert(MapData mapData, OutputResolver resolver);

    abstract void convert(ListData listData, OutputResolver resolver);

    abstract void convert(SimpleData simpleData, OutputResolver resolver);

    abstract void convert(AutoWriteTable.RootHeader rootHeader, OutputResolver resolver);

    abstract void convert(AutoWriteTable.RootTail rootTail, OutputResolver resolver);

    abstract void convert(AutoWriteTable.TableHeader tableHeader, OutputResolver resolver);

    abstract void convert(AutoWriteTable.TableBody tableBody, OutputResolver resolver);

    abstract void convert(AutoWriteTable.TableRowDelimiter tableRowDelimiter, OutputResolver resolver);

    abstract void convert(AutoWriteTable.TableTail tableTail, OutputResolver resolver);

    abstract void convert(NamedObject namedObject, OutputResolver resolver);

}
