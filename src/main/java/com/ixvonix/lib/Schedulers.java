package com.ixvonix.lib;

import java.util.Objects;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds the dispatchers shared by the app.
 */
public final class Schedulers {
    public static final Schedulers INSTANCE = new Schedulers();
    /**
     * The useCoroutinesScheduler flag chooses which dispatcher backs defaultScheduler.
     */
    public static final CoroutineDispatcher defaultScheduler =
            CoroutineSchedulerConfig.useCoroutinesScheduler ? DefaultDispatcher.instance : SchedulerDispatcher.INSTANCE;
    public static final CoroutineDispatcher ioScheduler = UnconfinedDispatcher.INSTANCE;
    public static final CoroutineDispatcher mainScheduler;
    static {
        DefaultDispatcher defaultDispatcher = DefaultDispatcher.instance;
        Objects.requireNonNull(defaultDispatcher);
        mainScheduler = DefaultDispatcher.ioDispatcher;
    }
}
