/*
 * Shared Runnable whose run only reads DefaultInstance.INSTANCE and discards the value.
 */
package com.ixvonix.lib;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
        DefaultInstance res = DefaultInstance.INSTANCE;
    }
}
