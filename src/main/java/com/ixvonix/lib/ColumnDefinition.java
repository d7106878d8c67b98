/*
 * Runtime-visible field annotation giving a column name and whether it is unique or not-null; both
 * flags default to false.
 */
package com.ixvonix.lib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ColumnDefinition {
    String name();
    boolean unique() default false;
    boolean notNull() default false;
}
