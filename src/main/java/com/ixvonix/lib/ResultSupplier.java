/*
 * Kotlin function type with no arguments, whose invoke returns a value of type R.
 */
package com.ixvonix.lib;

import kotlin.Function;

public interface ResultSupplier<R> extends Function<R> {
    R invoke();
}
