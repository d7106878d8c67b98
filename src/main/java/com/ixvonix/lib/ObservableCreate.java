/*
 * An Observable that runs its Subscribable source once per subscriber, giving it an emitter bound
 * to that subscriber. The subscriber receives the emitter as its Disposable before the source
 * runs, so it can cancel even during the source's first emission. After that, the emitter drops
 * further next and complete calls. Exceptions the source throws reach the subscriber as an error,
 * except fatal ones, which throwIfFatal rethrows.
 */
package com.ixvonix.lib;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observable;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableCreate<T> extends Observable<T> {
    public final Subscribable<T> source;

    public ObservableCreate(Subscribable<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<T>(observer);
        observer.onSubscribe(parent);

        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            parent.error(ex);
        }
    }

    /**
     * The emitter's own reference slot holds its disposal state. DisposableHelper.dispose swaps in
     * the shared DISPOSED marker, and isDisposed tests for it.
     */
    public static final class CreateEmitter<T>
            extends AtomicReference<Disposable>
            implements TypedMarker<T>, Disposable {

        private static final long serialVersionUID = -3434801548987643227L;

        public final Observer<? super T> downstream;

        public CreateEmitter(Observer<? super T> downstream) {
            super();
            this.downstream = downstream;
        }

        public void next(T value) {
            if (!isDisposed()) {
                downstream.onNext(value);
            }
        }

        public void error(Throwable t) {
            // After disposal the error cannot reach downstream, so it goes to RxJavaPlugins.onError
            // rather than vanishing.
            if (!isDisposed()) {
                try {
                    downstream.onError(t);
                } finally {
                    // Disposing in finally marks the emitter done even if the downstream handler
                    // throws, so no later signal reaches it.
                    dispose();
                }
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        public void complete() {
            if (!isDisposed()) {
                try {
                    downstream.onComplete();
                } finally {
                    dispose();
                }
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public String toString() {
            return String.format("%s{%s}", CreateEmitter.class.getSimpleName(), super.toString());
        }
    }
}
