/*
 * Copies values between maps and JavaBeans by reflection and lists a class's getter and setter
 * methods. getMapToBean instantiates the bean through ClassLoadUtil, reads its field type names
 * from FieldUtil and sets each non-empty map entry through commons-beanutils, parsing Date fields
 * from text first. getBeanToMap goes the other way, through PropertyUtils.describe.
 * getSetterTables and getGetterTables share two static tables: each call clears them, fills both
 * by walking the class and its superclasses, and returns one table's methods, synchronized so that
 * calls do not interleave.
 */
package com.evleza.engine.beans;

import com.evleza.engine.beans.converters.ConverterException;
import com.evleza.engine.beans.converters.MapValueTypeConverter;
import com.evleza.engine.validator.ValidatorException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 类BeanUtils.java的实现描述：Java反射机制类。
 */
public class BeanUtils {

    /**
     * Static tables keyed by lowercased method name. They are emptied before each class is read, so
     * they hold the methods of one class at a time; a subclass's method wins over its superclass's.
     */
    private static Map setterTable = new HashMap();//setter方法列表
    private static Map getterTable = new HashMap();//getter方法列表

    /**
     * MAP转成指定的JAVABEAN。
     * @param aims Map对象
     * @param aimBean 转成JavaBean对象
     * @return Object
     * @throws InstantiationException 
     * @throws ConverterException 
     * @throws IllegalAccessException 
     * @throws ClassNotFoundException 
     * @throws IllegalArgumentException 
     * @throws InvocationTargetException
     */
    public static Object getMapToBean(Map aims, Class aimBean) throws InstantiationException, IllegalAccessException,
            ClassNotFoundException, IllegalArgumentException, InvocationTargetException, ConverterException, ValidatorException {
        Object result = getInstance(aimBean);
        // c maps property names to type class names, which are compared below with the Date and
        // String class names.
        Map c = FieldUtil.getArrayFieldTypeName(result.getClass());
        /** 字段类型转换 */
        if (aims != null) {
            Set set = aims.keySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (key != null) {
                    Object value = aims.get(key);
                    // The empty-value check and the Date branch read the first one of a parameter array.
                    Object date = (value != null) && value.getClass().isArray() ? ((Object[]) value)[0] : value;
                    try {
                        // Non-empty values are set. For a Date field the first element is
                        // normalized by MapValueTypeConverter.valueCheck and parsed with the
                        // YYYY_MM_DD_HH_MM_SS pattern. Other fields receive the whole value, array
                        // included, and commons-beanutils converts it; for example {"name":
                        // {"a","b"}} checks "a" and, if name is not a Date, sets the array.
                        if ((date != null) && (!date.equals(""))) {
                            if (Date.class.getName().equals(c.get(key))) {
                                BeanUtils.setProperty(result, key, new SimpleDateFormat(MapValueTypeConverter.YYYY_MM_DD_HH_MM_SS).parse(MapValueTypeConverter.getInstance().valueCheck(date, true)));
                            } else {
                                BeanUtils.setProperty(result, key, value);
                            }
                        } else if (((String.class.getName().equals(c.get(key))) && (value != null) && (!value.equals("")))) {
                            BeanUtils.setProperty(result, key, value);
                        }
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    public static void setProperty(Object target, String name, Object value) throws
            IllegalAccessException, InvocationTargetException {

        // Delegates to commons-beanutils, which converts the value to the property's type before
        // calling the setter.
        org.apache.commons.beanutils.BeanUtils.setProperty(target, name, value);
    }

    /**
     * JavaBean转成MAP...
     * @param aims Java对象
     * @return MAP对象
     * @throws InstantiationException 
     * @throws IllegalAccessException 
     * @throws ClassNotFoundException 
     * @throws IllegalArgumentException 
     * @throws InvocationTargetException 
     */
    public static Map getBeanToMap(Object aims) throws InstantiationException, IllegalAccessException,
            ClassNotFoundException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        // Reads every property that has a read method into a new map.
        return PropertyUtils.describe(aims);
    }

    /**
     * 按目标类型转换字符串值。
     * @param types Class[]对象
     * @return Object对象
     */
    @SuppressWarnings("unused")
    private static Object getTypeValue(Class[] types, String value) {
        Object result = null;
        if (types[0].getName().equals("java.lang.String")) {
            if (value == null || value.trim().equals("")) {
                value = "";
            }
            result = value;
        } else if (types[0].getName().equals("java.lang.Integer")) {
            if (value == null || value.trim().equals("")) {
                value = "0";
            }
            result = new Integer(value);
        } else if (types[0].getName().equals("java.lang.Double")) {
            if (value == null || value.trim().equals("")) {
                value = "0";
            }
            result = new Double(value);
        } else if (types[0].getName().equals("java.lang.Float")) {
            if (value == null || value.trim().equals("")) {
                value = "0";
            }
            result = new Float(value);
        } else if (types[0].getName().equals("int")) {
            if (value == null || value.trim().equals("")) {
                value = "0";
            }
            result = new Integer(value);
        } else if (types[0].getName().equals("double")) {
            if (value == null || value.trim().equals("")) {
                value = "0";
            }
            result = new Double(value);
        } else if (types[0].getName().equals("float")) {
            if (value == null || value.trim().equals("")) {
                value = "0";
            }
            result = new Float(value);
        } else if (types[0].getName().equals("[B")) {
            if (value == null || value.trim().equals("")) {
                value = "0";
            }
            result = value.getBytes();
        } else {
            throw new RuntimeException("");
        }
        return result;
    }

    /**
     * 得到一个字段名称。
     * @param methodName Method方法名称
     * @return String字段名称
     */
    @SuppressWarnings("unused")
    private static String getFieldName(String methodName) {
        String fieldName = methodName.substring(3);
        char orch = fieldName.charAt(0);
        char ch = Character.toLowerCase(orch);
        fieldName = ch + fieldName.substring(1);
        return fieldName;
    }

    /**
     * 创建一个JavaBean对象。
     * @param aimBean Class对象
     * @return Object对象
     * @throws InstantiationException 
     * @throws IllegalAccessException 
     * @throws ClassNotFoundException 
     */
    private static Object getInstance(Class aimBean) throws InstantiationException, IllegalAccessException,
            ClassNotFoundException {
        // The bean is loaded again by name through ClassLoadUtil's loaders and needs an accessible
        // no-argument constructor.
        return ClassLoadUtil.getInstance(aimBean.getName());
    }

    /**
     * 得到setter方法列表。
     * @param clazz 类名
     * @return Method[]方法列表
     */
    public static synchronized Method[] getSetterTables(Class clazz) {
        // Both tables are cleared because fillMethodTable fills both and would otherwise keep the
        // previous class's methods; the returned order is the HashMap's.
        setterTable.clear();
        getterTable.clear();
        fillMethodTable(clazz);
        return (Method[]) getSetterTable().values().toArray(new Method[]{});
    }

    /**
     * 得到getter方法列表。
     * @param clazz 类名
     * @return Method[]方法列表
     */
    public static synchronized Method[] getGetterTables(Class clazz) {
        // Same reset and fill as getSetterTables, returning the getter side instead.
        setterTable.clear();
        getterTable.clear();
        fillMethodTable(clazz);
        return (Method[]) getGetterTable().values().toArray(new Method[]{});
    }

    /**
     * 得到setter表。
     * @return Map setter表。
     */
    private static Map getSetterTable() {
        return setterTable;
    }

    /**
     * 得到getter表。
     * @return Map getter表。
     */
    private static Map getGetterTable() {
        return getterTable;
    }

    /**
     * 缓存对应的方法列表。
     * @param clazz 类名
     */
    private static void fillMethodTable(Class clazz) {
        //空类或者根对象直接返回
        if (clazz == null) {
            return;
        }
        // The walk stops at Object or at a null superclass, as for an interface or a primitive
        // type.
        if (clazz.getName().equals("java.lang.Object")) {
            return;
        }
        Method[] methods = clazz.getDeclaredMethods();
        for (int k = 0; k < methods.length; k++) {
            Method method = methods[k];
            // Matching is on the lowercased name, so setName, setname and settle all count as
            // setters, whatever their parameter count or access, static ones included.
            // getDeclaredMethods leaves out inherited methods, which the recursion adds.
            String name = method.getName().toLowerCase();
            if (name.startsWith("set")) {
                // The first method stored under a key wins. Subclass methods are read before the
                // superclass's, so an override hides the superclass method, and of two names
                // differing only in case the one met first stays.
                if (!setterTable.containsKey(method.getName().toLowerCase())) {
                    setterTable.put(method.getName().toLowerCase(), method);
                }
            } else if (name.startsWith("get")) {
                if (!getterTable.containsKey(method.getName().toLowerCase())) {
                    getterTable.put(method.getName().toLowerCase(), method);
                }
            }
        }
        fillMethodTable(clazz.getSuperclass());
    }
}
