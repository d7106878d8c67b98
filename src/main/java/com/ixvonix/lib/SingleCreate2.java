/*
 * Builds a Single from a callback-style source: each subscription creates an emitter, hands it
 * first to the observer and then to the source, which signals one success or error through it. The
 * emitter is an AtomicReference whose DISPOSED marker records that the stream has ended or been
 * cancelled; every terminal path swaps in that marker with getAndSet, so only the first signal
 * reaches downstream, and the resource last set through setDisposable is disposed right after it.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import kotlin.collections.CollectionsKt;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleCreate2<T> extends Single<T> {

    public final EmitterSource<T> source;

    public SingleCreate2(EmitterSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super T> observer) {
        CreateEmitter<T> emitter = new CreateEmitter<T>(observer);
        // onSubscribe comes before the source runs, so the observer can dispose before any signal
        // and the source can check isDisposed.
        observer.onSubscribe(emitter);

        try {
            source.subscribe(emitter);
        } catch (final Throwable ex) {
            // Fatal JVM errors are rethrown rather than delivered.
            Exceptions.throwIfFatal(ex);
            // Deliver the error downstream unless the emitter is already disposed
            boolean delivered = false;
            // Mirrors tryOnError; if the emitter had already ended, the exception goes to
            // RxJavaPlugins.onError instead of being lost.
            Disposable d = emitter.get();
            DisposableHelper s = DisposableHelper.DISPOSED;
            if (d != s) {
                d = emitter.getAndSet(s);
                if (d != s) {
                    try {
                        emitter.downstream.onError(ex);
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                    delivered = true;
                }
            }
            if (!delivered) {
                RxJavaPlugins.onError(ex);
            }
        }
    }

    public static final class CreateEmitter<T>
    extends AtomicReference<Disposable> implements SingleEmitter<T>, Disposable{

        /**
         * Needed because AtomicReference is Serializable.
         */
        private static final long serialVersionUID = -2467358622224974244L;

        public final SingleObserver<? super T> downstream;

        public CreateEmitter(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // Swaps in DISPOSED and disposes any resource that was set; later signals are then
            // ignored.
            DisposableHelper.dispose(this);
        }

        public void onSuccess(T t) {
            Disposable d = get();
            DisposableHelper s = DisposableHelper.DISPOSED;
            if (d != s) {
                d = getAndSet(s);
                if (d != s) {
                    try {
                        // A null value becomes a NullPointerException sent as the error, since
                        // downstream must not receive null.
                        if (t == null) {
                            downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                        } else {
                            downstream.onSuccess(t);
                        }
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // Errors after the end cannot go downstream, so they go to the global RxJava error
            // handler.
            if (!tryOnError(t)) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public boolean tryOnError(Throwable t) {
            if (t == null) {
                t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }
            Disposable d = get();
            DisposableHelper s = DisposableHelper.DISPOSED;
            if (d != s) {
                d = getAndSet(s);
                if (d != s) {
                    try {
                        downstream.onError(t);
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                    return true;
                }
            }
            // False means the stream had already ended or been disposed, so t was not delivered.
            return false;
        }

        @Override
        public void setDisposable(Disposable d) {
            // DisposableHelper.set disposes the resource it replaces, and disposes d at once if
            // the emitter is already disposed.
            DisposableHelper.set(this, d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            setDisposable(new CancellableDisposable(c));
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
