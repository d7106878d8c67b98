/*
 * Relays a Maybe's outcome to a downstream observer on a given Scheduler. Each terminal signal is
 * stored in a field, and this object is then scheduled as a Runnable. run delivers the stored
 * error if there is one, else the stored value, else completion. The held Disposable is first the
 * upstream one and then the scheduled task, so dispose cancels whichever stage is current.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.MaybeObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleResultObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T>, Disposable, Runnable {
    private static final long serialVersionUID = 8571289934935992137L;

    public final MaybeObserver<? super T> downstream;
    public Throwable error;
    public final Scheduler scheduler;
    public T value;

    public SingleResultObserver(MaybeObserver<? super T> observer, Scheduler scheduler2) {
        this.downstream = observer;
        this.scheduler = scheduler2;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // setOnce accepts only the first upstream Disposable. Downstream receives this object as
        // its handle.
        if (DisposableHelper.setOnce(this, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        this.value = t;
        // replace swaps in the scheduled task without disposing the upstream handle it overwrites.
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override
    public void onError(Throwable th) {
        this.error = th;
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override
    public void onComplete() {
        DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override
    public void run() {
        Throwable th = this.error;
        if (th != null) {
            // The field is cleared before delivery, so the reference is not kept afterwards.
            this.error = null;
            this.downstream.onError(th);
            return;
        }
        T t = this.value;
        // A null value means no success was stored, so the run falls through to onComplete.
        if (t != null) {
            this.value = null;
            this.downstream.onSuccess(t);
            return;
        }
        this.downstream.onComplete();
    }
}
