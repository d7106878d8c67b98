/*
 * Creates daemon worker threads for a shared pool, numbering each from a counter the caller
 * supplies, so factories that share one AtomicInteger hand out distinct numbers.
 */
package com.ixvonix.lib;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;

public final class CommonPoolThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter;

    public CommonPoolThreadFactory(AtomicInteger atomicInteger) {
        this.threadCounter = atomicInteger;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger atomicInteger = this.threadCounter;
        // The counter is incremented before the name is built, so a counter starting at 0 names
        // its first thread CommonPool-worker-1.
        Thread namedThread = new NamedThread(runnable, Intrinsics.stringPlus("CommonPool-worker-", Integer.valueOf(atomicInteger.incrementAndGet())), "\u200bkotlinx.coroutines.CommonPool");
        namedThread.setDaemon(true);
        return namedThread;
    }
}
