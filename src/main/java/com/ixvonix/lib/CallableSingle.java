/*
 * A Single that calls the callable synchronously during subscription and delivers either its
 * result or its failure to the one observer. Disposal is checked before the call and before each
 * delivery.
 */
package com.ixvonix.lib;

import java.util.Objects;
import java.util.concurrent.Callable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.SingleObserver;

public final class CallableSingle<T> extends Single<T> {

    public final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // The observer receives the disposable before any work starts. Disposing it inside
        // onSubscribe means the callable is never run.
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);
        if (d.isDisposed()) {
            return;
        }

        T value;
        try {
            // A null result becomes a NullPointerException and takes the error path.
            value = Objects.requireNonNull(callable.call(), "The callable returned a null value");
        } catch (Throwable e) {
            // Fatal errors recognised by RxJava, such as VirtualMachineError, are rethrown instead
            // of delivered.
            Exceptions.throwIfFatal(e);
            // A failure after disposal goes to RxJavaPlugins.onError and is not dropped silently.
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
            return;
        }

        // If disposal happened while the callable ran, the value is dropped.
        if (!d.isDisposed()) {
            observer.onSuccess(value);
        }
    }

}
