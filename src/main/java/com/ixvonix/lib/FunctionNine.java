package com.ixvonix.lib;

import kotlin.Function;

/**
 * A generic function with nine parameters.
 */
public interface FunctionNine<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends Function<R> {
}
