/*
 * Wraps a callback-style SingleOnSubscribe as an RxJava 2 Single: each subscriber gets its own
 * Emitter, handed to the observer before the source runs. The Emitter swaps a DISPOSED marker into
 * its AtomicReference on the first terminal signal, so the observer sees at most one result and
 * the attached resource is then disposed.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleCreate<T> extends Single<T> {
	public final SingleOnSubscribe<T> source;

	public SingleCreate(SingleOnSubscribe<T> source) {
		this.source = source;
	}

	@Override
	public void subscribeActual(SingleObserver<? super T> observer) {
		Emitter<T> em = new Emitter<T>(observer);
		// Called before the source runs so the observer can dispose before any work starts.
		observer.onSubscribe(em);

		try {
			this.source.subscribe(em);
		} catch (Throwable ex) {
			Exceptions.throwIfFatal(ex);
			// A throw after the emitter has already terminated cannot reach the observer, so it
			// goes to the global error handler.
			if (!em.tryOnError(ex)) {
				RxJavaPlugins.onError(ex);
			}
		}
	}

	public static final class Emitter<T> extends AtomicReference<Disposable> implements SingleEmitter<T>, Disposable {
		private static final long serialVersionUID = -2467358622224974244L;
		public final SingleObserver<? super T> downstream;

		public Emitter(SingleObserver<? super T> downstream) {
			this.downstream = downstream;
		}

		public void onSuccess(T value) {
			if (this.get() != DisposableHelper.DISPOSED) {
				// getAndSet lets only one racing caller see a value other than DISPOSED and go on
				// to signal.
				Disposable upstream = (Disposable) this.getAndSet(DisposableHelper.DISPOSED);
				if (upstream != DisposableHelper.DISPOSED) {
					try {
						if (value == null) {
							this.downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
						} else {
							this.downstream.onSuccess(value);
						}
					} finally {
						// In finally so the resource is released even if the observer throws.
						if (upstream != null) {
							upstream.dispose();
						}

					}

				}
			}
		}

		public boolean tryOnError(Throwable t) {
			if (t == null) {
				t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
			}

			if (this.get() != DisposableHelper.DISPOSED) {
				Disposable upstream = (Disposable) this.getAndSet(DisposableHelper.DISPOSED);
				if (upstream != DisposableHelper.DISPOSED) {
					try {
						this.downstream.onError(t);
					} finally {
						if (upstream != null) {
							upstream.dispose();
						}

					}

					// True only for the call that delivered the error; false means it was dropped.
					return true;
				}
			}

			return false;
		}

		@Override
		public void onError(Throwable t) {
			if (!tryOnError(t)) {
				RxJavaPlugins.onError(t);
			}
		}

		@Override
		public void setDisposable(Disposable d) {
			// Replaces any earlier resource and disposes it; if the emitter is already disposed,
			// the new one is disposed at once.
			DisposableHelper.set(this, d);
		}

		@Override
		public void setCancellable(Cancellable c) {
			setDisposable(new CancellableDisposable(c));
		}

		@Override
		public boolean isDisposed() {
			return DisposableHelper.isDisposed((Disposable) this.get());
		}

		@Override
		public void dispose() {
			DisposableHelper.dispose(this);
		}

		@Override
		public String toString() {
			return String.format("%s{%s}", Emitter.class.getSimpleName(), super.toString());
		}
	}
}
