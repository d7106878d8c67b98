/*
 * RxJava Scheduler.Worker backed by its own ScheduledExecutorService made by SchedulerPoolFactory
 * from the given thread factory. Each task is wrapped in a ScheduledRunnable and is submitted
 * right away when its delay is zero or less, or scheduled after the delay otherwise. After dispose
 * shuts the executor down, schedule returns EmptyDisposable without running anything.
 */
package com.ixvonix.lib;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.Scheduler;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.SchedulerPoolFactory;

public class SchedulerWorker extends Scheduler.Worker implements Disposable {
    /**
     * Volatile so that a dispose on one thread is seen by schedule calls on other threads.
     */
    public volatile boolean disposed;
    public final ScheduledExecutorService executor;

    public SchedulerWorker(ThreadFactory threadFactory) {
        this.executor = SchedulerPoolFactory.create(threadFactory);
    }

    @Override
    public void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            // shutdownNow interrupts running tasks and drops queued ones, so pending work never
            // runs.
            this.executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public Disposable schedule(Runnable runnable) {
        // The delay of 0 takes the immediate submit path, where the null time unit is never read.
        return schedule(runnable, 0L, null);
    }

    @Override
    public Disposable schedule(Runnable runnable, long j, TimeUnit timeUnit) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleActual(runnable, j, timeUnit, null);
    }

    public ScheduledRunnable scheduleActual(Runnable runnable, long j, TimeUnit timeUnit, DisposableContainer container) {
        Objects.requireNonNull(runnable, "run is null");
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, container);
        // When a container is given and c returns false, the runnable is returned without being
        // submitted.
        if (container != null && !container.c(scheduledRunnable)) {
            return scheduledRunnable;
        }
        try {
            // Delays of zero or less, including negative ones, use submit; only positive delays
            // use timeUnit.
            Future<?> future = j <= 0 ? this.executor.submit((Callable) scheduledRunnable) : this.executor.schedule((Callable) scheduledRunnable, j, timeUnit);
            scheduledRunnable.setFuture(future);
        } catch (RejectedExecutionException e) {
            if (container != null) {
                container.b(scheduledRunnable);
            }
            Helpers.onError(e);
        }
        return scheduledRunnable;
    }
}
