package com.lb.library;

public class ClassUtil {
    /** Whether the class named className exists and is parent or a subclass of it. */
    public static boolean isSubclass(String className, Class<?> parent) {
        try {
            return parent.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
