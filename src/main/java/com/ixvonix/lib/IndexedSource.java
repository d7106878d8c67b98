package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;

/**
 * Combines Disposable and FuseableQueue with one int-to-int method.
 */
public interface IndexedSource<T> extends Disposable, FuseableQueue {
    int resolveIndex(int i);
}
