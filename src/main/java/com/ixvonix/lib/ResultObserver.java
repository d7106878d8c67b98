package com.ixvonix.lib;

import org.reactivestreams.Subscription;

/**
 * Observer of results.
 */
public interface ResultObserver<T> {

    /**
     * Push a result into observer.
     */
    void onNext(T t);

    /**
     * Observer receives a subscription object of the result.
     */
    void onSubscribe2(Subscription subscription);

    /**
     * Call on result finished.
     */
    void onComplete();

    /**
     * Call on result error.
     */
    void onError(Throwable throwable);
}
