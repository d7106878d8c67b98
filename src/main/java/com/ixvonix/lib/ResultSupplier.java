package com.ixvonix.lib;

/**
 * A Continuation2 that can also produce its result directly through invoke.
 */
public interface ResultSupplier<R> extends Continuation2<R> {
    R invoke();
}
