/*
 * Blocks the running thread until the latch stored under key in the shared latch map counts down.
 * Any exception thrown while waiting, such as an interruption, clears the shared LatchSync.enabled
 * flag.
 */
package com.ixvonix.lib;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class LatchAwaitRunnable implements Runnable {
    public final Object key;
    public final LatchSync.Waiter owner;

    public LatchAwaitRunnable(LatchSync.Waiter waiter, Object obj) {
        this.owner = waiter;
        this.key = obj;
    }

    @Override
    public final void run() {
        LatchSync.Waiter waiter = this.owner;
        Object obj = this.key;
        Objects.requireNonNull(waiter);
        try {
            ((CountDownLatch) LatchSync.Waiter.latches.get(obj)).await();
        } catch (Exception e) {
            LatchSync.enabled = false;
        }
    }
}
