/*
 * Three-argument function type that is also a Kotlin Function.
 */
package com.ixvonix.lib;

import kotlin.Function;

public interface TriFunction<P1, P2, P3, R> extends Function<R> {
    R apply(P1 p1, P2 p2, P3 p3);
}
