package com.ixvonix.lib;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/**
 * A Runnable that subscribes the observer to the source when run.
 */
public final class SubscribeTask<T> implements Runnable {
    public final SingleObserver<? super T> observer;
    public final SingleSource<T> source;

    public SubscribeTask(SingleObserver<? super T> observer, SingleSource<T> source) {
        this.observer = observer;
        this.source = source;
    }

    /**
     * Subscribes on whichever thread runs this task, and each run subscribes the same observer
     * again.
     */
    @Override
    public void run() {
        source.subscribe(observer);
    }
}
