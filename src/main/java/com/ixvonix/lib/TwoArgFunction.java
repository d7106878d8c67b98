/*
 * A Kotlin Function type whose invoke2 maps two arguments to one result.
 */
package com.ixvonix.lib;

import kotlin.Function;

public interface TwoArgFunction<P1, P2, R> extends Function<R> {
    R invoke2(P1 a, P2 b);
}
