/*
 * Wraps a thread factory from ThreadFactoryProvider and renames each thread it creates to a
 * numbered name. The name goes through ThreadNameHelper with the same tag string that was used to
 * get the underlying factory.
 */
package com.ixvonix.lib;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount;
    public final ThreadFactory threadFactory;

    public BillingThreadFactory(BillingClientWrapper billingClient) {
        this.threadFactory = ThreadFactoryProvider.newThreadFactory("\u200bcom.android.billingclient.api.zzq");
        // Numbering starts at 1.
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.threadFactory.newThread(runnable);
        // getAndIncrement is atomic, so concurrent callers get distinct numbers: the first thread
        // is named from PlayBillingLibrary-1, the next from PlayBillingLibrary-2. The 30 is only
        // the builder's starting capacity.
        newThread.setName(ThreadNameHelper.makeThreadName(new StringBuilder(30).append("PlayBillingLibrary-").append(this.threadCount.getAndIncrement()).toString(),
                        "\u200bcom.android.billingclient.api.zzq"));
        return newThread;
    }
}
