/*
 * Completable observer that sets the completed flag in AppManager's shared preferences when the
 * completable finishes successfully. onError and onSubscribe only null-check their arguments, so a
 * failure leaves the flag unchanged.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;
import kotlin.jvm.internal.Intrinsics;

public final class CompletionObserver implements CompletableObserver {
    @Override
    public void onComplete() {
        AppManager.INSTANCE.getPreferences().setCompleted(true);
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }
}
