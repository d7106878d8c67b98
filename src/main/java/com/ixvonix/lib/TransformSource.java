/*
 * A base for RxJava single sources that wrap an upstream source of T and emit R; subclasses
 * implement subscribe.
 */
package com.ixvonix.lib;

import io.reactivex.SingleSource;

public abstract class TransformSource<T, R> implements SingleSource<R> {
    public final SingleSource<T> source;

    public TransformSource(SingleSource<T> source) {
        this.source = source;
    }
}
