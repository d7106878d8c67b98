/*
 * Singleton holding two executors: a background pool and an inline executor that falls back to
 * that pool when calls nest too deeply. The background choice depends on the runtime: when
 * java.runtime.name mentions Android, a thread pool built from the holder's core and maximum sizes
 * is used, otherwise the NamedThreads executor.
 */
package com.ixvonix.lib;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    public static final TaskExecutors instance;
    public final ExecutorService backgroundExecutor;
    public final Executor immediateExecutor;
    
    static {
        instance = new TaskExecutors();
    }
    
    public TaskExecutors() {
        super();
        final String property = System.getProperty("java.runtime.name");
        ExecutorService service;
        // A missing property counts as not Android.
        if (property == null ? true : !property.toLowerCase(Locale.US).contains("android")) {
            service = NamedThreads.newExecutor("\u200bbolts.BoltsExecutors");
        }
        else {
            final ExecutorHolder instance = ExecutorHolder.INSTANCE;
            final NamedThreadPoolExecutor executor = new NamedThreadPoolExecutor(ExecutorHolder.CORE_POOL_SIZE, ExecutorHolder.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), "\u200bbolts.AndroidExecutors", true);
            service = executor;
            // Core threads may also time out, so an idle pool can shrink to no threads.
            executor.allowCoreThreadTimeOut(true);
        }
        this.backgroundExecutor = service;
        NamedThreads.makeThreadName("\u200bbolts.BoltsExecutors");
        this.immediateExecutor = new DepthLimitedExecutor();
    }
    
    /** Runs tasks inline until the per-thread nesting depth passes 15, then hands them to the background executor. */
    public static class DepthLimitedExecutor implements Executor
    {
        public ThreadLocal<Integer> depth;
        
        public DepthLimitedExecutor() {
            super();
            this.depth = (ThreadLocal<Integer>)new ThreadLocal();
        }
        
        /**
         * Returns the depth after lowering it by one; at zero the thread-local entry is removed
         * rather than kept holding 0.
         */
        public final int decrementDepth() {
            final Integer n = this.depth.get();
            final Integer value = (n == null) ? Integer.valueOf(0) : n;
            final int n2 = value - 1;
            if (n2 == 0) {
                this.depth.remove();
            }
            else {
                this.depth.set(n2);
            }
            return n2;
        }
        
        @Override
        public void execute(final Runnable runnable) {
            final Integer n = this.depth.get();
            final Integer value = (n == null) ? Integer.valueOf(0) : n;
            final int n2 = value + 1;
            // Example: a task that calls execute from inside itself; the outer call sees depth 1
            // and runs inline, while the 16th nested call sees depth 16 and goes to the background
            // executor instead of growing the stack.
            this.depth.set(n2);
            try {
                if (n2 <= 15) {
                    runnable.run();
                }
                else {
                    TaskExecutors.instance.backgroundExecutor.execute(runnable);
                }
            }
            finally {
                // Runs in finally so the count falls back even if the task throws.
                this.decrementDepth();
            }
        }
    }
}
