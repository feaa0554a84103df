package com.dl.jyoa.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类
 */
public class Preconditions {

    /** null or length 0; whitespace counts as content */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** null, or a string, collection, map or array without content */
    public static boolean isEmpty(Object obj) {
        if (obj instanceof CharSequence) return isEmpty((CharSequence) obj);
        if (obj instanceof Collection) return isEmpty((Collection<?>) obj);
        if (obj instanceof Map) return isEmpty((Map<?, ?>) obj);
        if (obj instanceof Object[]) return isEmpty((Object[]) obj);
        return obj == null;
    }

    /** 为空时返回默认值 */
    public static String emptyToDefault(String str, String defaultValue) {
        return isEmpty(str) ? defaultValue : str;
    }
}
