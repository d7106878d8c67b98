package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.QueueFuseable;

/**
 * Combines Disposable and FuseableQueue with one int-to-int method.
 */
public interface IndexedSource<T> extends Disposable, QueueFuseable {
    int resolveIndex(int i);
}
