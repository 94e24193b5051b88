/*
 * Wraps a domain object so that a Convertor can write it through the Parser. The constructor
 * splits a DataView into its main object, its non-empty simple and sub maps and an item name; any
 * other object is taken as is, with item name "m_item". accept passes these to Parser with the
 * convertor's ConvertibleBuilder, so the output format follows the convertor.
 */
package com.evleza.appworks.util;

import com.evleza.appworks.parser.Parser;
import com.evleza.rules.web.DataView;

import java.util.Map;

public class DomainConvertible implements Convertible {

    private Object dto;
    private Object dataView;
    private Map simpleView;
    private Map subView;
    private String item;

    public DomainConvertible(Object dto) {
        this.dto = dto;
        if (this.dto instanceof DataView) {
            DataView dataview = (DataView) this.dto;
            this.dataView = dataview.getObject();
            // An empty simple or sub map is stored as null, so Parser sees null rather than an
            // empty map.
            this.simpleView = (dataview.getSimpleObject().size() > 0) ? dataview.getSimpleObject() : null;
            this.subView = (dataview.getSubObject().size() > 0) ? dataview.getSubObject() : null;
            this.item = String.valueOf(dataview.getItem());
        } else {
            this.dataView = this.dto;
            this.simpleView = null;
            this.subView = null;
            this.item = "m_item";
        }
    }

    /**
     * A parse failure is thrown on to the caller, a checked one wrapped in an IllegalStateException.
     */
    public void accept(Convertor convertor) {
        try {
            Parser.getInstance().parse(this.dataView, this.simpleView, this.subView, this.item, convertor.getConvertibleBuilder());
        } catch (IllegalArgumentException ex) {
            throw ex;
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        } catch (InstantiationException ex) {
            throw new IllegalStateException(ex);
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Visiting with an org.exria.util.Convertor writes nothing.
     */
    public void accept(org.exria.util.Convertor convertor) {
    }
}
