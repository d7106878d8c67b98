/*
 * Function type taking four arguments of separate types and returning R.
 */
package com.ixvonix.lib;

import kotlin.Function;

public interface QuadFunction<P1, P2, P3, P4, R> extends Function<R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
