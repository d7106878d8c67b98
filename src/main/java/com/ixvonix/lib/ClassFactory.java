/*
 * Overrides the platform implementations hook so that createKotlinClass returns a new
 * DefaultRandomSource on each call.
 */
package com.ixvonix.lib;

import kotlin.internal.PlatformImplementations;

public class ClassFactory extends PlatformImplementations {

    @Override
    public RandomSource2 createKotlinClass() {
        return new DefaultRandomSource();
    }

}
