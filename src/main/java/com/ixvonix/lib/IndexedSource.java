package com.ixvonix.lib;

/**
 * Combines Disposable and FuseableQueue with one int-to-int method.
 */
public interface IndexedSource<T> extends Disposable, FuseableQueue {
    int resolveIndex(int i);
}
