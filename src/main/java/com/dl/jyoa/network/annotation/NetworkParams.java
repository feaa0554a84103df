package com.dl.jyoa.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * 给请求参数字段加注解
 * 例：@NetworkParams(isRequiredParams = true) private String account;
 * 在网络请求时会自动查找标记该注解的字段并获取值判断空以及拼接请求参数
 * </pre>
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkParams {
    /**
     * 是否是必填的
     */
    boolean isRequiredParams() default false;

    /**
     * 是否是密码
     */
    boolean isPassword() default false;

    /**
     * 是否是一个文件(File)
     */
    boolean isFile() default false;
    /**
     * 是否是一个文件链接(FileList)
     */
    boolean isFileList() default false;
    /**
     * 接受一个空字符串（不对参数进行空判断）
     */
    boolean acceptEmptyStr() default false;
}
