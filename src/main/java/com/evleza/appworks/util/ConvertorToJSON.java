/*
 * Writes data objects as JSON text to an OutputResolver. convert(NamedObject) dispatches by
 * runtime type to overloads that wrap content as {"name":...} and pass every value to parse. parse
 * sends Object arrays to getArrayStr and everything else to parseObject, which visits Convertible
 * items through accept, recurses into NamedObject and quotes any other value, so nesting is
 * followed to any depth. The AutoWriteTable overloads each write one fragment and only form JSON
 * when called in sequence.
 */
package com.evleza.appworks.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.exria.data.ArrayMap;
import org.exria.data.AutoWriteTable;
import org.exria.data.IndexedMap;
import org.exria.data.ListData;
import org.exria.data.MapData;
import org.exria.data.NamedObject;
import org.exria.data.RowSet;
import org.exria.data.RowSetImpl;
import org.exria.data.RowSetMetaData;
import org.exria.data.SimpleData;
import org.exria.io.OutputResolver;
import org.exria.util.TextUtil;

public class ConvertorToJSON extends AbstractConvertor {

    public ConvertorToJSON(OutputResolver resolver) {
        this.setOutputResolver(resolver);
    }

    /**
     * Writes one object per row index from 0 to getMaxRowSize()-1, each holding every key; for
     * example keys a,b and a max row size of 2 give two objects of two fields. Name and keys are
     * written without escaping.
     */
    void convert(ArrayMap arrayTable, OutputResolver resolver) {
        resolver.append("{\"");
        resolver.append(arrayTable.getName());
        resolver.append("\":");
        resolver.append("[");
        int length = arrayTable.getMaxRowSize();
        // The keys are taken once, so every row lists its fields in the same order.
        String[] keys = (String[]) arrayTable.keySet().toArray(new String[0]);
        for (int l = 0; l < length; l++) {
            resolver.append("{");
            for (int j = 0; j < keys.length; j++) {
                resolver.append("\"").append(keys[j]).append("\":");
                parse(arrayTable.get(keys[j], l), resolver);
                if (j + 1 < keys.length)
                    resolver.append(",");
            }
            resolver.append("}");
            if (l + 1 < length) {
                resolver.append(",").append("\n");
            }
        }
        resolver.append("]}").append("\n");
    }

    /**
     * A null list writes nothing; an empty one gives {"name":[ followed by a newline and ]}.
     */
    void convert(ListData listMap, OutputResolver resolver) {
        if (listMap == null)
            return;
        resolver.append("{\"");
        resolver.append(listMap.getName());
        resolver.append("\":");
        Iterator i = listMap.iterator();
        resolver.append("[").append("\n");
        while (i.hasNext()) {
            Object object = i.next();
            parse(object, resolver);
            if (i.hasNext()) {
                resolver.append(",");
            }
        }
        resolver.append("]}").append("\n");
    }

    void convert(IndexedMap orderedTable, OutputResolver resolver) {
        if (orderedTable == null)
            return;
        convertMapObj(orderedTable, resolver);
    }

    void convert(MapData mapTable, OutputResolver resolver) {
        if (mapTable == null)
            return;
        convertMapObj(mapTable, resolver);
    }

    /**
     * The map must also be a NamedObject and its keys Strings, or the casts throw
     * ClassCastException; keys are written unescaped.
     */
    private void convertMapObj(Map mapTable, OutputResolver resolver) {
        Iterator les = mapTable.entrySet().iterator();
        String name = ((NamedObject) mapTable).getName();
        resolver.append("{\"");
        resolver.append(name);
        resolver.append("\":");
        resolver.append("{");
        while (les.hasNext()) {
            Map.Entry entry = (Map.Entry) les.next();
            String key = (String) entry.getKey();
            resolver.append("\"").append(key).append("\":");
            parse(entry.getValue(), resolver);
            if (les.hasNext()) {
                resolver.append(",");
            }
        }
        resolver.append("}}").append("\n");

    }

    /**
     * The rowset must be a RowSetImpl. Its rows and columns are read 1-based while the loops count
     * from 0, so l=0, j=0 reads getObject(1,1) under getColumnName(1).
     */
    void convert(RowSet rowset, OutputResolver resolver) {
        RowSetImpl impl = (RowSetImpl) rowset;
        RowSetMetaData metaData = impl.getMetaData();
        resolver.append("{\"");
        resolver.append(rowset.getName());
        resolver.append("\":");

        resolver.append("[");
        int length = impl.getRowSize();
        int width = impl.getColumnSize();
        for (int l = 0; l < length; l++) {
            resolver.append("{");
            for (int j = 0; j < width; j++) {
                resolver.append("\"").append(metaData.getColumnName(j + 1)).append("\":");
                parse(impl.getObject(l + 1, j + 1), resolver);
                if (j + 1 < width)
                    resolver.append(",");
            }
            resolver.append("}");
            if (l + 1 < length) {
                resolver.append(",").append("\n");
            }
        }
        resolver.append("]}").append("\n");
    }

    void convert(SimpleData data, OutputResolver resolver) {
        if (data == null) {
            return;
        }
        // The value goes to parseObject with no name key or wrapper around it.
        parseObject(data.getValue(), resolver);
    }

    /**
     * The table name is quoted as a key, without escaping.
     */
    void convert(AutoWriteTable.TableHeader header, OutputResolver resolver) {
        resolver.append("\"");
        resolver.append(header.getName());
        resolver.append("\":[");
    }

    /**
     * Every value is written through toString as a quoted string, so numbers appear quoted and
     * null becomes "". There must be at least as many values as column names, or List.get throws.
     */
    void convert(AutoWriteTable.TableBody body, OutputResolver resolver) {
        resolver.append("{");
        String[] columns = body.getColumnNames();
        List columnValues = body.getColumnValues();
        for (int i = 0; i < columns.length; i++) {
            resolver.append("\"");
            resolver.append(columns[i]);
            resolver.append("\":");
            Object value = columnValues.get(i);
            resolver.append(TextUtil.toJSONString((value == null) ? "" : value.toString()));
            if (i + 1 < columns.length) {
                resolver.append(",");
            }
        }
        resolver.append("}");
    }

    void convert(AutoWriteTable.TableRowDelimiter t, OutputResolver resolver) {
        resolver.append(",");
    }

    void convert(AutoWriteTable.RootTail tail, OutputResolver resolver) {
        resolver.append("}").append("\n");
    }

    /**
     * In sequence RootHeader, TableHeader, TableBody objects joined by TableRowDelimiter,
     * TableTail and RootTail give, for example, {"t":[{"a":"1"},{"a":"2"}]} with a trailing
     * newline.
     */
    void convert(AutoWriteTable.RootHeader header, OutputResolver resolver) {
        resolver.append("{");
    }

    void convert(AutoWriteTable.TableTail tail, OutputResolver resolver) {
        resolver.append("]");
    }

    public void convert(org.exria.util.Convertible convertible) {
    }

    /**
     * The instanceof tests run in this order, so an object that is both an ArrayMap and a RowSet
     * is written as an ArrayMap.
     */
    void convert(NamedObject namedObject, OutputResolver resolver) {
        if (namedObject == null) {
            return;
        }
        if (namedObject instanceof ArrayMap) {
            convert((ArrayMap) namedObject, resolver);
        } else if (namedObject instanceof RowSet) {
            convert((RowSet) namedObject, resolver);
        } else if (namedObject instanceof MapData) {
            convert((MapData) namedObject, resolver);
        } else if (namedObject instanceof ListData) {
            convert((ListData) namedObject, resolver);
        } else if (namedObject instanceof SimpleData) {
            convert((SimpleData) namedObject, resolver);
        } else {
            parseObject(namedObject, resolver);
        }
    }

    protected void parse(Object obj, OutputResolver resolver) {
        // null goes to parseObject and is written as "". Only Object arrays fit the cast; a
        // primitive array throws ClassCastException.
        if (obj != null && obj.getClass().isArray()) {
            getArrayStr((Object[]) obj, resolver);
            return;
        } else {
            parseObject(obj, resolver);
        }
    }

    /**
     * Elements are written as a JSON array, separated by commas. Nested arrays become nested
     * arrays, and null elements are skipped.
     */
    protected void getArrayStr(Object[] obj, OutputResolver resolver) {
        if (obj == null || obj.length == 0) {
            resolver.append("[]");
            return;
        }
        resolver.append("[");
        // Counting only written elements puts commas between them alone: {"a", null, "b"} gives
        // ["a","b"], and an all-null array gives [].
        int written = 0;
        for (int i = 0; i < obj.length; i++) {
            Object item = obj[i];
            if (item != null) {
                if (written++ > 0)
                    resolver.append(",");
                if (item.getClass().isArray()) {
                    getArrayStr((Object[]) item, resolver);
                } else
                    parseObject(item, resolver);
            }
        }
        resolver.append("]");
    }

    protected void parseObject(Object item, OutputResolver resolver) {
        // Convertible is tested first, so an object that is also a NamedObject is written through
        // accept.
        if (item instanceof Convertible) {
            ((Convertible) item).accept(this);
        } else if (item instanceof NamedObject) {
            convert((NamedObject) item, resolver);
        } else {
            resolver.append(TextUtil.toJSONString((item == null) ? "" : item.toString()));
        }
    }

    public ConvertibleBuilder getConvertibleBuilder() {
        // Each call makes a new builder over this convertor's current resolver.
        return new ConvertibleBuilderForJSON(getOutputResolver());
    }
}
