/*
 * Holds the Throwable that ended a computation, together with a handled flag. The flag is an int
 * so the shared field updater can change it atomically.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletedExceptionally {
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled");
    public final Throwable cause;
    private volatile int _handled = 0;

    public CompletedExceptionally(Throwable th, boolean z) {
        this.cause = th;
        this._handled = z ? 1 : 0;
    }

    /**
     * When bit value 2 of i is set, z is ignored and handled starts as false.
     */
    public CompletedExceptionally(Throwable th, boolean z, int i) {
        z = (i & 2) != 0 ? false : z;
        this.cause = th;
        this._handled = z ? 1 : 0;
    }

    public final boolean isHandled() {
        return this._handled != 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
