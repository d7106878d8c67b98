/*
 * Bridges an RxJava Single to a PaintingTaskManager.Callback2 that takes an Integer. A success
 * value is converted to Integer and an error is passed on unchanged; with a null callback both are
 * dropped silently. The Disposable given on subscribe is not kept, so the subscription cannot be
 * cancelled through this object.
 */
package com.ixvonix.lib;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackSingleObserver implements SingleObserver<Object> {
    public final PaintingTaskManager.Callback2<Integer> callback;

    public CallbackSingleObserver(PaintingTaskManager.Callback2<? super Integer> callback2) {
        // The unchecked cast lets the field be called with Integer; onSuccess only ever passes
        // Integer values to it.
        this.callback = (PaintingTaskManager.Callback2<Integer>) callback2;
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        PaintingTaskManager.Callback2<Integer> callback2 = this.callback;
        if (callback2 == null) {
            return;
        }
        callback2.onError(th);
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(Object obj) {
        // The success value must be a Number, or the cast throws; intValue narrows wider types, so
        // a Long of 5000000000 arrives as 705032704.
        int intValue = ((Number) obj).intValue();
        PaintingTaskManager.Callback2<Integer> callback2 = this.callback;
        if (callback2 == null) {
            return;
        }
        callback2.onSuccess(Integer.valueOf(intValue));
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }
}
