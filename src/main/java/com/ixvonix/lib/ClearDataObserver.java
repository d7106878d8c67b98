package com.ixvonix.lib;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the clearing of local save data at log out. Once it is done every local data type is
 * refreshed, so the screens show the cleared state.
 */
public final class ClearDataObserver implements CompletableObserver {
    public final AccountAuth.SimpleCallback listener;

    public ClearDataObserver(AccountAuth.SimpleCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public void onComplete() {
        AppStats.notifyAllLocalDataChanged(AppStats.INSTANCE);
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.getMessage();
    }
}
