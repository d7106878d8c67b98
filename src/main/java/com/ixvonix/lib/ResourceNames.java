/*
 * Declares an annotation that carries an array of names and stays readable by reflection at
 * runtime.
 */
package com.ixvonix.lib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface ResourceNames
{
    String[] names();
}
