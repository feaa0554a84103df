package com.seldarex.emm.util;

import java.lang.reflect.Method;

/**
 * @ClassName ReflectUtil
 */
public class ReflectUtil {

    public static Method findMethod(Class<?> clz, String methodName, Class<?>... paramTypes) {
        while (null != clz) {
            try {
                Method result = clz.getDeclaredMethod(methodName, paramTypes);
                if (null != result) {
                    result.setAccessible(true);
                    return result;
                } else {
                    clz = clz.getSuperclass();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                clz = clz.getSuperclass();
            }
        }
        return null;
    }
}
