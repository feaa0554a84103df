package com.dl.jyoa.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * 给请求头字段加注解
 * 例：@NetworkHead() private String token;
 * 在网络请求时会自动查找标记该注解的字段并获取值放到请求头中
 * </pre>
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkHead {
    /**
     * 是否是必填的
     */
    boolean isRequiredParams() default false;
}
