package com.common.common.utils;

public class TypeUtil {

    /**
     * The value as text, or the default when there is none.
     */
    public static String getString(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }
}
