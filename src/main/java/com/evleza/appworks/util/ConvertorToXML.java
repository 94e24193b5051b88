/*
 * Writes the library's named data objects out as XML text through an OutputResolver. A public
 * constructor can first write the XML declaration and keep its encoding. The convert overloads and
 * the NamedObject dispatcher then turn each container into an element named after the object, with
 * one child per entry, row or item. parse, getArrayStr and parseObject bring every leaf value down
 * to a <name>text</name> element. Leaf text is escaped by serializing a DOM text node through one
 * class-wide Transformer, with normalWrite as the path when that transformer is missing or fails.
 * Convertible values instead visit this convertor, which hands them a ConvertibleBuilderForXML
 * over the same resolver.
 */
package com.evleza.appworks.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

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
import org.exria.log.ExriaLoggerManager;
import org.exria.util.XMLUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Text;

public class ConvertorToXML extends AbstractConvertor {

    /**
     * Built once for the whole class in the static block below; all instances write through this
     * one object.
     */
    private static final Transformer transformer;
    /**
     * Only a factory for the text nodes that parseObject escapes; nodes are created from it but
     * never added to it.
     */
    private Document document;
    // The encoding the shared transformer takes while it writes this instance's text.
    private String encoding;

    static {
        Transformer t = null;
        try {

            TransformerFactory tf = null;
            // The Apache Xalan factory is used when its class file is found on the classpath by
            // resource lookup, without loading it; otherwise the JDK's bundled XSLTC factory is
            // loaded by name. Any failure, including a missing class, lands in the catch below.
            if (ConvertorToXML.class.getClassLoader().getResource("org/apache/xalan/processor/TransformerFactoryImpl.class") != null) {
                tf = (TransformerFactory) Class.forName("org.apache.xalan.processor.TransformerFactoryImpl").newInstance();
            } else {
                tf = (TransformerFactory) Class.forName("com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl").newInstance();
            }
            // newTransformer with no stylesheet gives an identity transform, which copies the
            // source node to the output; for a text node that yields its escaped characters.
            t = tf.newTransformer();

            ExriaLoggerManager.getLogger().debug("init complete XMLTransformer : " + t.getClass().getName());
        } catch (Exception ex) {
            // The failure is logged with the full stack trace as text instead of being thrown, so
            // the class still loads.
            ExriaLoggerManager.getLogger().warning("can not initialize TransformerFactory");
            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);

            ex.printStackTrace(pw);
            ExriaLoggerManager.getLogger().warning(writer.getBuffer().toString());
            pw.close();
        }

        // If initialization failed, transformer is null here, and parseObject escapes by hand.
        transformer = t;
        // Each text node is serialized on its own, so without this every value would carry a
        // declaration of its own; markDeclaration writes the only one, once, at construction.
        if (transformer != null) transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    }

    /**
     * Every public constructor chains here first, so document exists before any conversion.
     */
    private ConvertorToXML() {
        document = XMLUtil.createDocument();
    }

    /**
     * The declaration is appended at once, so it comes before anything this convertor writes
     * later. setOutputResolver runs first because markDeclaration appends through the inherited
     * resolver field.
     */
    public ConvertorToXML(OutputResolver resolver, String encoding) {
        this();

        setOutputResolver(resolver);

        this.markDeclaration(encoding);

    }

    public ConvertorToXML(OutputResolver resolver, String encoding, String removeTag) {
        this();

        setOutputResolver(resolver);

        // The declaration, and with it the stored encoding, is written only when removeTag
        // contains "xml" in any case: "XML" or "noXml" qualify, "json" does not. In that case
        // encoding stays null and parseObject serializes with UTF-8.
        if (removeTag.toLowerCase().indexOf("xml") > -1) {
            this.markDeclaration(encoding);
        }

    }

    private void markDeclaration(String encoding) {

        resolver.append("<?xml version=\"1.0\"");
        // With encoding "UTF-8" the output is <?xml version="1.0" encoding="UTF-8"?> and a
        // newline; with null the encoding attribute is left out.
        if (encoding != null) {
            resolver.append(" encoding=\"");
            resolver.append(encoding);
            resolver.append("\"");
        }
        resolver.append("?>\n");

        // Kept here, and set on the shared transformer only while it writes for this instance.
        this.encoding = encoding;
    }

    @Override
    void convert(ArrayMap object, OutputResolver resolver) {
        resolver.append("<").append(object.getName()).append(">").append("\n");

        // rowSize is the longest column, and each row index becomes one midName element holding
        // every key's value at that index. For example, keys a and b over two rows give
        // <name><mid><a/><b/></mid><mid><a/><b/></mid></name> with values inside.
        int rowSize = object.getMaxRowSize();
        Set set = object.keySet();
        String midName = object.getMidName();
        // Keys are copied into one array, so every row uses the same keySet order; a non-String
        // key makes toArray throw.
        String[] keys = (String[]) set.toArray(new String[0]);

        for (int i = 0; i < rowSize; ++i) {

            resolver.append("<").append(midName).append(">").append("\n");
            for (int j = 0; j < keys.length; ++j) {
                parse(keys[j], object.get(keys[j], i), resolver);
            }

            resolver.append("</").append(midName).append(">").append("\n");
        }

        resolver.append("</").append(object.getName()).append(">").append("\n");
    }

    @Override
    void convert(ListData object, OutputResolver resolver) {

        // A null list writes nothing, not even an empty element; the map and SimpleData overloads
        // below do the same.
        if (object == null) {
            return;
        }

        Iterator itr = object.iterator();

        resolver.append("<").append(object.getName()).append(">").append("\n");

        while (itr.hasNext()) {
            // Every item is written under the list's midName; an array item becomes several
            // sibling elements of that name through parse.
            parse(object.getMidName(), itr.next(), resolver);
        }

        resolver.append("</").append(object.getName()).append(">").append("\n");
    }

    void convert(IndexedMap object, OutputResolver resolver) {
        if (object == null) {
            return;
        }
        convertMapObj(object, resolver);
    }

    @Override
    void convert(MapData object, OutputResolver resolver) {
        if (object == null) {
            return;
        }
        convertMapObj(object, resolver);
    }

    private void convertMapObj(Map object, OutputResolver resolver) {
        Iterator itr = object.entrySet().iterator();
        // The cast requires the map to also be a NamedObject. Its name becomes the root tag, and
        // each entry key, which must be a String, becomes a child tag in entry-set order.
        String rootName = ((NamedObject) object).getName();
        resolver.append("<").append(rootName).append(">").append("\n");

        while (itr.hasNext()) {
            Map.Entry entry = (Map.Entry) itr.next();
            parse((String) entry.getKey(), entry.getValue(), resolver);
        }

        resolver.append("</").append(rootName).append(">").append("\n");
    }

    @Override
    void convert(RowSet object, OutputResolver resolver) {
        // The cast means only RowSetImpl instances are accepted. Rows and columns count from 1 as
        // in JDBC, so loop index i reads row i + 1; two rows of three columns give two midName
        // elements of three column elements each.
        RowSetImpl rowSet = (RowSetImpl) object;
        RowSetMetaData meta = rowSet.getMetaData();

        resolver.append("<").append(rowSet.getName()).append(">").append("\n");

        int r = rowSet.getRowSize();
        int c = rowSet.getColumnSize();
        String midName = rowSet.getMidName();
        for (int i = 0; i < r; ++i) {

            resolver.append("<").append(midName).append(">").append("\n");
            for (int j = 0; j < c; ++j) {
                parse(meta.getColumnName(j + 1), rowSet.getObject(i + 1, j + 1), resolver);
            }

            resolver.append("</").append(midName).append(">").append("\n");

        }

        resolver.append("</").append(rowSet.getName()).append(">").append("\n");
    }

    @Override
    void convert(SimpleData data, OutputResolver resolver) {
        if (data == null) {
            return;
        }
        // The value goes straight to parseObject rather than parse, so arrays are not split into
        // sibling elements here.
        parseObject(data.getName(), data.getValue(), resolver);
    }

    @Override
    void convert(AutoWriteTable.RootHeader object, OutputResolver resolver) {
        // The AutoWriteTable pieces write bare tags with no trailing newline, unlike the other
        // writers. Header and tail calls must pair up, since each writes only its own half of an
        // element.
        resolver.append("<");
        resolver.append(object.getName());
        resolver.append(">");
    }

    @Override
    void convert(AutoWriteTable.RootTail object, OutputResolver resolver) {
        resolver.append("</");
        resolver.append(object.getName());
        resolver.append(">");
    }

    @Override
    void convert(AutoWriteTable.TableHeader object, OutputResolver resolver) {
        resolver.append("<");
        resolver.append(object.getName());
        resolver.append(">");
    }

    @Override
    void convert(AutoWriteTable.TableBody object, OutputResolver resolver) {
        resolver.append("<");
        resolver.append(object.getName());
        resolver.append(">");

        // Names and values are paired by index, so the value list needs at least as many entries
        // as there are names. Each pair becomes one element through parseObject, with arrays left
        // whole.
        String[] colNames = object.getColumnNames();
        List colValues = object.getColumnValues();

        for (int i = 0; i < colNames.length; i++) {
            parseObject(colNames[i], colValues.get(i), resolver);
        }

        resolver.append("</");
        resolver.append(object.getName());
        resolver.append(">");
    }

    /**
     * Writes nothing: in XML each row is already closed by its TableBody element.
     */
    @Override
    void convert(AutoWriteTable.TableRowDelimiter object, OutputResolver resolver) {

    }

    @Override
    void convert(AutoWriteTable.TableTail object, OutputResolver resolver) {
        resolver.append("</");
        resolver.append(object.getName());
        resolver.append(">");
    }

    @Override
    void convert(NamedObject object, OutputResolver resolver) {
        // Types are checked in a fixed order, so an object that is, say, both an ArrayMap and a
        // MapData is written as an ArrayMap.
        if (object == null) {
            return;
        } else if (object instanceof ArrayMap) {
            convert((ArrayMap) object, resolver);
        } else if (object instanceof RowSet) {
            convert((RowSet) object, resolver);
        } else if (object instanceof MapData) {
            convert((MapData) object, resolver);
        } else if (object instanceof ListData) {
            convert((ListData) object, resolver);
        } else if (object instanceof SimpleData) {
            convert((SimpleData) object, resolver);
        } else {
            this.parseObject(object.getName(), object, resolver);
        }


    }

    protected void parse(String fieldName, Object obj, OutputResolver resolver) {
        // Only arrays go to getArrayStr, which needs an Object[]. Everything else, null included,
        // is written by parseObject, so a null field still yields an empty element.
        if (obj != null && obj.getClass().isArray()) {
            getArrayStr(fieldName, (Object[]) obj, resolver);
        } else {
            parseObject(fieldName, obj, resolver);
        }
    }

    protected void getArrayStr(String fieldName, Object[] objs, OutputResolver resolver) {

        // A null or empty array writes nothing at all, unlike a null scalar, which gives an empty
        // element.
        if (objs == null || objs.length == 0) {
            return;
        }

        // Nested arrays are flattened depth first and null entries are skipped, with each element
        // written under the same fieldName: {"a", {"b", null}} named x gives <x>a</x> then
        // <x>b</x>.
        for (int i = 0; i < objs.length; i++) {

            Object cur = objs[i];

            if (cur != null) {
                if (cur.getClass().isArray()) {
                    getArrayStr(fieldName, (Object[]) cur, resolver);
                } else {
                    parseObject(fieldName, cur, resolver);
                }
            }
        }
    }

    protected void parseObject(String name, Object obj, OutputResolver resolver) {
        // In this branch the object writes through its own accept call, which receives only this
        // convertor, not name or resolver.
        if (obj instanceof Convertible) {
            ((Convertible) obj).accept(this);
        } else if (obj instanceof NamedObject) {
            convert((NamedObject) obj, resolver);
        } else {
            resolver.append("<").append(name).append(">");

            String value = (obj == null) ? "" : obj.toString();

            if (transformer == null) {
                normalWrite(resolver, value);
            } else {

                try {
                    // escape the text by serializing a DOM text node
                    Text t = document.createTextNode(value);

                    // The transformer writes into a private buffer that is appended only after
                    // success, so a failed transform leaves no partial text before the normalWrite
                    // fallback.
                    StringWriter sw = new StringWriter();
                    StreamResult result = new StreamResult(sw);
                    // The transformer is shared, so one instance at a time sets its encoding and
                    // writes; no encoding means the declaration's default, UTF-8.
                    synchronized (transformer) {
                        transformer.setOutputProperty(OutputKeys.ENCODING, (encoding == null) ? "UTF-8" : encoding);
                        transformer.transform(new DOMSource(t), result);
                    }

                    resolver.append(sw.toString());
                } catch (TransformerException ex) {
                    // The value still reaches the output, through normalWrite, and the element is
                    // closed below as usual.
                    normalWrite(resolver, value);
                    StringWriter writer = new StringWriter();
                    PrintWriter pw = new PrintWriter(writer);

                    ex.printStackTrace(pw);
                    ExriaLoggerManager.getLogger().warning(writer.getBuffer().toString());
                    pw.close();
                }

            }



            resolver.append("</").append(name).append(">").append("\n");
        }
    }

    /**
     * When XMLUtil.requireCDATAEncoding reports that the value needs it, the XMLUtil.toXMLCharText
     * form is appended; otherwise the value goes out as is.
     */
    private void normalWrite(OutputResolver resolver, String value) {
        if (XMLUtil.requireCDATAEncoding(value)) {
            resolver.append(XMLUtil.toXMLCharText(value));
        } else {
            resolver.append(value);
        }
    }

    /**
     * The org.exria.util.Convertible overload writes nothing.
     */
    public void convert(org.exria.util.Convertible data) {
    }

    /**
     * Each call builds a new ConvertibleBuilderForXML on this convertor's current resolver, so
     * builder output lands in the same stream.
     */
    public ConvertibleBuilder getConvertibleBuilder() {
        return new ConvertibleBuilderForXML(this.getOutputResolver());
    }
}
