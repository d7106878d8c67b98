/*
 * Kotlin function type marker for six parameters P1 to P6 and result R. It declares no invoke
 * method itself.
 */
package com.ixvonix.lib;

import kotlin.Function;

public interface SixParamFunction<P1, P2, P3, P4, P5, P6, R> extends Function<R> {
}
