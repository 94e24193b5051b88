/*
 * Converts between maps and JavaBean objects through Commons BeanUtils, and gathers a class's
 * setter and getter methods by reflection. getMapToBean builds a fresh instance and copies each
 * map entry onto it as a property, while getBeanToMap reads properties back out. The two static
 * tables are shared by every caller: the synchronized table methods clear both, refill them from
 * the class and its superclasses, and then copy one out, so the arrays reflect only the class of
 * the latest call. Private helpers turn a string into a typed value chosen by a parameter type,
 * and derive a field name from an accessor name.
 */
package com.quavoto.jef.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

public class BeanUtil
{
    // 初始化类方法setter,getter属性
    private static Map setterTable = new HashMap();

    /**
     * Keyed by lowercased method name like setterTable; both are touched only through the
     * synchronized table methods.
     */
    private static Map getterTable = new HashMap();

    /*
     * 创建cls的实例,并按map的key作为属性名把对应的值设置到该实例上.
     */
    public static Object getMapToBean(final Map map, final Class cls) throws InstantiationException, IllegalAccessException, ClassNotFoundException, IllegalArgumentException, InvocationTargetException
    {
        // Needs an accessible no-argument constructor, or the call fails before any property is
        // set.
        Object obj = getInstance(cls);

        for (Iterator iter = map.keySet().iterator(); iter.hasNext();)
        {
            // Keys are cast to String, so a map holding any other key type throws
            // ClassCastException here.
            String key = (String) iter.next();

            if (key != null)
            {
                // BeanUtils.setProperty converts the value to the property's declared type where
                // it can, so a String "5" can fill an int property.
                BeanUtils.setProperty(obj, key, map.get(key));
            }
        }

        return obj;
    }

    public static Map getBeanToMap(Object senderObj) throws InstantiationException, IllegalAccessException, ClassNotFoundException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException
    {
        // PropertyUtils.describe reads every readable property into a new map of name to value,
        // without type conversion.
        return PropertyUtils.describe(senderObj);
    }

    /**
     * Picks the result type from the name of the first parameter type only; a null or blank value
     * becomes "" for String and "0" for every numeric and byte-array type, so "  " for an int
     * yields Integer 0.
     */
    private static Object getTypeValue(Class[] types, String value)
    {
        Object item = null;

        if (types[0].getName().equals("java.lang.String"))
        {
            if (value == null || value.trim().equals(""))
            {
                value = "";
            }

            item = value;
        }
        else if (types[0].getName().equals("java.lang.Integer"))
        {
            if (value == null || value.trim().equals(""))
            {
                value = "0";
            }

            item = new Integer(value);
        }
        else if (types[0].getName().equals("java.lang.Double"))
        {
            if (value == null || value.trim().equals(""))
            {
                value = "0";
            }

            item = new Double(value);
        }
        else if (types[0].getName().equals("java.lang.Float"))
        {
            if (value == null || value.trim().equals(""))
            {
                value = "0";
            }

            item = new Float(value);
        }
        else if (types[0].getName().equals("int"))
        {
            if (value == null || value.trim().equals(""))
            {
                value = "0";
            }

            item = new Integer(value);
        }
        else if (types[0].getName().equals("double"))
        {
            if (value == null || value.trim().equals(""))
            {
                value = "0";
            }

            item = new Double(value);
        }
        else if (types[0].getName().equals("float"))
        {
            if (value == null || value.trim().equals(""))
            {
                value = "0";
            }

            item = new Float(value);
        }
        else if (types[0].getName().equals("[B"))
        {
            if (value == null || value.trim().equals(""))
            {
                value = "0";
            }

            // "[B" is the JVM name of byte[]; getBytes uses the platform default charset, and a
            // blank value gives the bytes of "0", not an empty array.
            item = value.getBytes();
        }
        else
        {
            // Any type other than the eight names tested above ends here.
            throw new RuntimeException("\u7b4c\uc691\uc619\u5360\uc38c\ub71a\u5360\uc388\ub9ad\u7b4c\uc691\uc619 \u5360\uc388\ub96b\u5360\uc388\ubb89 \u5360\uc3d9\uc619\u5360\uc3d9\uc619\ufffd\ubfef\u5360\uc38c\ubfef\u5360\uc388\ube4d\u5360\uc388\ubf04.");
        }

        return item;
    }

    private static String getFieldName(String methodName)
    {
        // Drops a three-character prefix such as "set" or "get" and lowercases the next character:
        // "setUserName" gives "userName"; a name of three characters or fewer throws
        // StringIndexOutOfBoundsException.
        String rs = methodName.substring(3);

        char head = rs.charAt(0);
        head = Character.toLowerCase(head);

        return head + rs.substring(1);
    }

    private static Object getInstance(Class cls) throws InstantiationException, IllegalAccessException, ClassNotFoundException
    {
        // The one-argument Class.forName resolves the name through BeanUtil's own class loader.
        Class clas = Class.forName(cls.getName());
        return clas.newInstance();
    }

    // One call at a time, and the tables are emptied first, so they hold only the methods of cls.
    public static synchronized Method[] getSetterTables(Class cls)
    {
        setterTable.clear();
        getterTable.clear();
        fillMethodTable(cls);

        // The array follows HashMap order, not declaration order.
        return (Method[]) getSetterTable().values().toArray(new Method[0]);
    }

    /**
     * Refills both tables exactly as getSetterTables does, then returns the getter side.
     */
    public static synchronized Method[] getGetterTables(Class cls)
    {
        setterTable.clear();
        getterTable.clear();
        fillMethodTable(cls);

        return (Method[]) getGetterTable().values().toArray(new Method[0]);
    }

    private static Map getSetterTable()
    {
        return setterTable;
    }

    private static Map getGetterTable()
    {
        return getterTable;
    }

    private static void fillMethodTable(Class cls)
    {
        // Recursion ends at null, which getSuperclass returns for interfaces and primitives, or at
        // Object, so Object's own getters never enter the table.
        if (cls == null)
            return;
        if (cls.getName().equals("java.lang.Object"))
            return;

        Method methods[] = cls.getDeclaredMethods();

        for (int i = 0; i < methods.length; i++)
        {
            Method method = methods[i];
            // The prefix test ignores case and parameter count, so any method whose name starts
            // with "set" or "get" in any case is taken.
            String methodName = method.getName().toLowerCase();

            if (methodName.startsWith("set"))
            {
                // The first method seen under a lowercased name wins: a subclass is scanned before
                // its superclass, so an override shadows the parent, while between overloads in
                // one class the winner depends on getDeclaredMethods order.
                if (!setterTable.containsKey(method.getName().toLowerCase()))
                {
                    setterTable.put(method.getName().toLowerCase(), method);
                }
            }
            else if (methodName.startsWith("get"))
            {
                if (!getterTable.containsKey(method.getName().toLowerCase()))
                {
                    getterTable.put(method.getName().toLowerCase(), method);
                }
            }
        }

        // --递归向上查找direct-parent的方法,直到所有方法填充完毕.
        fillMethodTable(cls.getSuperclass());
    }
}
