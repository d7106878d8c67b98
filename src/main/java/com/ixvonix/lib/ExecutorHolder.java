/*
 * Singleton that holds an Executor posting tasks to the main looper, plus core and maximum pool
 * sizes computed once from the processor count.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Holds a main thread executor and pool sizes derived from the processor count
 */
public final class ExecutorHolder {
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * For 8 processors this gives a core size of 9 and a maximum of 8 * 2 + 1 = 17.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = (CPU_COUNT * 2) + 1;

    public final Executor mainExecutor;

    public ExecutorHolder() {
        this.mainExecutor = new MainThreadExecutor();
    }

    public static class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            // A new Handler is created for each call; execute returns at once and the task runs
            // later on the main thread, even when execute is called from it.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
