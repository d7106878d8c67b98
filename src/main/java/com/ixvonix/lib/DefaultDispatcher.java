/*
 * Provides the shared default coroutine dispatcher and, on top of it, a parallelism-limited IO
 * dispatcher. The default dispatcher refuses to be closed.
 */
package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcher extends SchedulerDispatcher {

    public static final DefaultDispatcher instance;

    public static final CoroutineDispatcher ioDispatcher;

    static {
        instance = new DefaultDispatcher();
        // IO parallelism is at least 64, or the processor count when that is larger
        int ioParallelism = RuntimeInfo.availableProcessors;
        // For example, 8 processors give 64, while 96 processors give 96.
        ioParallelism = 64 < ioParallelism ? ioParallelism : 64;
        // The kotlinx.coroutines.io.parallelism system property can replace the computed limit.
        // The IO dispatcher runs its work on the default dispatcher instance within that limit.
        ioDispatcher = new LimitedDispatcher(instance, KotlinHelpers.systemProp(
                "kotlinx.coroutines.io.parallelism", ioParallelism, 0, 0, 12, null), "Dispatchers.IO", 1);
    }

    public DefaultDispatcher() {
        super(SchedulerDefaults.corePoolSize, SchedulerDefaults.maxPoolSize, "DefaultDispatcher");
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
