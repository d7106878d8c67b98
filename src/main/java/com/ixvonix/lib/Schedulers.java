/*
 * Exposes three coroutine dispatchers as static fields, read from kotlinx Dispatchers when the
 * class is initialized: defaultScheduler holds Dispatchers.Default, ioScheduler holds
 * Dispatchers.Unconfined and mainScheduler holds Dispatchers.IO.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class Schedulers {
    public static final Schedulers INSTANCE = new Schedulers();
    /**
     * Dispatchers.Default, which chooses the scheduler that backs it.
     */
    public static final CoroutineDispatcher defaultScheduler =
            Dispatchers.getDefault();
    public static final CoroutineDispatcher ioScheduler = Dispatchers.getUnconfined();
    public static final CoroutineDispatcher mainScheduler;
    static {
        mainScheduler = Dispatchers.getIO();
    }
}
