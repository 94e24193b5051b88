/*
 * Holds static lookup tables of class names, filled once when the class loads. Each name is both
 * key and value, so a table works as a set checked by exact name. timeTable lists java.util.Date,
 * java.sql.Date and java.sql.Timestamp; primitiveTable lists the wrapper, big number, String and
 * File classes.
 */
package com.evleza.engine.beans;

public class DefaultClassTable {

    /**
     * Starts empty here; any entries come from callers through getConverterTable.
     */
    private static java.util.Hashtable converterTable = new java.util.Hashtable();
    private static java.util.Hashtable methTable = new java.util.Hashtable();
    private static java.util.Hashtable primitiveTable = new java.util.Hashtable();
    private static java.util.Hashtable timeTable = new java.util.Hashtable();

    /*
     * 静态区域,判断原始类型
     */
    static {
        /** 时间格式 */
        timeTable.put(java.util.Date.class.getName(), java.util.Date.class.getName());
        // Lookups are by exact class name, so subclasses of these types are not matched.
        timeTable.put(java.sql.Date.class.getName(), java.sql.Date.class.getName());
        timeTable.put(java.sql.Timestamp.class.getName(), java.sql.Timestamp.class.getName());
        /** 原始类型 */
        primitiveTable.put(java.math.BigDecimal.class.getName(), java.math.BigDecimal.class.getName());
        primitiveTable.put(java.math.BigInteger.class.getName(), java.math.BigInteger.class.getName());
        primitiveTable.put(java.lang.Boolean.class.getName(), java.lang.Boolean.class.getName());
        primitiveTable.put(java.lang.Byte.class.getName(), java.lang.Byte.class.getName());
        primitiveTable.put(java.lang.Character.class.getName(), java.lang.Character.class.getName());
        primitiveTable.put(java.lang.Double.class.getName(), java.lang.Double.class.getName());
        primitiveTable.put(java.io.File.class.getName(), java.io.File.class.getName());
        primitiveTable.put(java.lang.Float.class.getName(), java.lang.Float.class.getName());
        primitiveTable.put(java.lang.Integer.class.getName(), java.lang.Integer.class.getName());
        primitiveTable.put(java.lang.Long.class.getName(), java.lang.Long.class.getName());
        primitiveTable.put(java.lang.Short.class.getName(), java.lang.Short.class.getName());
        primitiveTable.put(java.lang.String.class.getName(), java.lang.String.class.getName());
    }

    /**
     * 得到日期方法列表。
     * @return Hashtable
     */
    public static java.util.Hashtable getTimeTable() {
        // Each getter returns the shared table itself, so a change made through it is seen by
        // every caller; Hashtable locks each single call.
        return timeTable;
    }

    /**
     * 得到转换类方法列表。
     * @return Hashtable
     */
    public static java.util.Hashtable getConverterTable() {
        return converterTable;
    }

    /**
     * 得到原始类型方法列表。
     * @return Hashtable
     */
    public static java.util.Hashtable getPrimitiveTable() {
        return primitiveTable;
    }
}
