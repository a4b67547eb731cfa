/*
 * A field annotation that marks which fields JsonUtils.createJson writes to JSON and under which
 * keys.
 */
package com.jalvovex.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention is needed so that reflection can find the annotation with field.getAnnotation.
 */
@Retention(RetentionPolicy.RUNTIME) // 注解的生命周期
@Target(ElementType.FIELD) // 注解可用范围
public @interface MyKey {

    // 可用范围必须为 ElementType.FIELD
    String majorKey(); // 主要的key，必填项

    boolean checkEmpty() default false; // 是否检查key对应的value值是否为空，默认不检验

    /**
     * An empty assistantKey means createJson writes no second key.
     */
    String assistantKey() default ""; // 辅助key，可定义多个key对应同一个值

    /**可观察的数据类型*/
    Class observableFieldType() default String.class; // 可观察的数据类型
}
