package com.zalbevia.android.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A config field that ConfigFrameworkService reads from the resource named name (the field name
 * when empty) of resource type valueType, as the Java type given by type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigFromResources {
    String name() default "";

    String valueType() default "string";

    Class<?> type() default String.class;
}
