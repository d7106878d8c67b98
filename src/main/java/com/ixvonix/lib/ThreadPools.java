/*
 * Builds fixed-size executors on an unbounded queue, with a thread factory that numbers threads
 * per executor. Every thread, core ones included, may time out, so an idle pool holds no threads.
 */
package com.ixvonix.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread pools whose threads carry a name (name#n), and whose idle threads end after a minute.
 */
public final class ThreadPools {
    public static ExecutorService newNamedExecutor(int threads, final String name) {
        // Core and maximum sizes are equal, so extra tasks wait in the unbounded queue and are
        // never rejected. A threads value of 0 makes the constructor throw
        // IllegalArgumentException.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            // Each executor has its own counter. With name "io", the threads are io#1, io#2, and a
            // thread made after a timeout continues the count at io#3.
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, name + "#" + count.incrementAndGet());
            }
        });
        // Core equals max, so without this no thread would ever end.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
