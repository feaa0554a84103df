package com.dl.jyoa.network.annotation;

import com.lzy.okgo.model.HttpMethod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * 给请求实体加注解
 * 例：@NetworkMethod(type= HttpMethod.GET,url="/test") public class Test{}
 * 在网络请求时会获取标记该注解实体的注解信息
 * </pre>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkMethod {
    /**
     * 请求方法：默认 Get
     */
    HttpMethod type() default HttpMethod.GET;

    /**
     * 请求路径(不包含地址和版本号) 例：/test
     */
    String url();

    /**
     * 是否请求TXT文件
     */
    boolean isTxtFile() default false;
    /**
     * 是否为完整路径
     */
    boolean isAllUrl() default false;
}
