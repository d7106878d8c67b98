package com.ixvonix.lib;

import com.norsalix.art.model.SaveGameBaseData;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result of the saved hint lookup made before log out: hasHintsOnline is set when saved hints
 * exist online. Either way the latch counts down once.
 */
public final class HintsOnlineCallback implements AccountAuth.FetchListener {
    public final SerializableBoolean hasHintsOnline;
    public final CountDownLatch latch;

    public HintsOnlineCallback(SerializableBoolean hasHintsOnline, CountDownLatch latch) {
        this.hasHintsOnline = hasHintsOnline;
        this.latch = latch;
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
        this.latch.countDown();
    }

    @Override
    public void onSuccess(SaveGameBaseData saveGameBaseData) {
        this.hasHintsOnline.value = saveGameBaseData != null;
        this.latch.countDown();
    }
}
