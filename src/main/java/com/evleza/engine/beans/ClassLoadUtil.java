/*
 * Loads classes by name, trying the current thread's context class loader before Class.forName,
 * and creates instances through their no-argument constructors.
 */
package com.evleza.engine.beans;

/**
 * 类加载工具，优先使用线程上下文类加载器。
 */
public class ClassLoadUtil {

    /**
     * 加载一个类名，并通过此对象创建一个实例返回。
     */
    public static Object getInstance(Object classname) throws InstantiationException, IllegalAccessException,
            ClassNotFoundException {
        // The cast means classname must be a String.
        return getInstance((String) classname);
    }

    /**
     * 加载一个类名，并通过此对象创建一个实例返回。
     */
    public static Object getInstance(String classname) throws InstantiationException, IllegalAccessException,
            ClassNotFoundException {
        return loadClass(classname).newInstance();
    }

    /**
     * 加载一个类，上下文类加载器找不到时使用Class.forName。
     *
     * @param classname String 类名。
     * @throws ClassNotFoundException 抛出类未发现异常。
     * @return Class 已加载的类信息。
     */
    public static Class loadClass(String classname) throws ClassNotFoundException {
        try {

            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // A ClassNotFoundException from the context loader is swallowed, and Class.forName,
            // using this class's own loader, gets a second try; its failure is thrown.
            return loader.loadClass(classname);
        } catch (ClassNotFoundException e) {
        }
        return Class.forName(classname);
    }
}
