package com.ixvonix.lib;

/**
 * A function of three arguments that returns R.
 */
public interface TriFunction<P1, P2, P3, R> extends Continuation2<R> {
    /**
     * Applies the function to the three arguments and returns the result.
     */
    R apply(P1 p1, P2 p2, P3 p3);
}
