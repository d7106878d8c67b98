/*
 * Coroutine dispatcher backed by one CoroutineScheduler created in the constructor from the pool
 * sizes, a shared idle keep-alive and a name. Ordinary and yielding dispatches both go to that
 * scheduler and differ only in the flag and default mask passed. When the scheduler rejects a
 * task, the task is queued on DefaultExecutor instead, so it still runs. close shuts the scheduler
 * down.
 */
package com.ixvonix.lib;

import java.util.concurrent.RejectedExecutionException;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.DefaultExecutor;
import kotlin.coroutines.CoroutineContext;

/**
 * Dispatcher that runs its tasks on a {@link CoroutineScheduler}.
 */
public class SchedulerDispatcher extends SafeCloseable {
    public final int corePoolSize;
    public final int maxPoolSize;
    public final long idleWorkerKeepAliveNs;
    public final String schedulerName;

    /**
     * Not final, but assigned only in the constructor here; both dispatch methods and close use
     * it.
     */
    public CoroutineScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, String schedulerName) {
        super();
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = SchedulerDefaults.idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        this.scheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        try {
            // Mask 6 sets the bits for the task context and tail-dispatch arguments, so both keep
            // their defaults and the null and false given here are not used.
            CoroutineScheduler.dispatch$default(this.scheduler, block, null, false, 6);
        } catch (RejectedExecutionException ignored) {
            // The scheduler refused the task; hand it to the default executor instead.
            DefaultExecutor.INSTANCE.enqueue(block);
        }
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        try {
            // Mask 2 defaults only the task context, so the explicit true for tail dispatch takes
            // effect, which is what makes this a yield.
            CoroutineScheduler.dispatch$default(this.scheduler, block, null, true, 2);
        } catch (RejectedExecutionException ignored) {
            // The scheduler refused the task; hand it to the default executor instead.
            DefaultExecutor.INSTANCE.enqueue(block);
        }
    }

    @Override
    public void close() {
        this.scheduler.close();
    }

    @Override
    public String toString() {
        return super.toString() + "[scheduler = " + this.scheduler + "]";
    }
}
