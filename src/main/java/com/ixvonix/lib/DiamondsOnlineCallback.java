package com.ixvonix.lib;

import com.norsalix.art.model.SaveGameBaseData;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result of the saved diamond lookup made before log out: hasDiamondsOnline is set when saved diamonds
 * exist online. Either way the latch counts down once.
 */
public final class DiamondsOnlineCallback implements AccountAuth.FetchListener {
    public final SerializableBoolean hasDiamondsOnline;
    public final CountDownLatch latch;

    public DiamondsOnlineCallback(SerializableBoolean hasDiamondsOnline, CountDownLatch latch) {
        this.hasDiamondsOnline = hasDiamondsOnline;
        this.latch = latch;
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        this.latch.countDown();
    }

    @Override
    public void onSuccess(SaveGameBaseData saveGameBaseData) {
        this.hasDiamondsOnline.value = saveGameBaseData != null;
        this.latch.countDown();
    }
}
