/*
 * Scheduler that runs work on the thread that submits it instead of a pool. Direct scheduling runs
 * the task at once, or after blocking the caller for the delay. A worker keeps a priority queue
 * ordered by due time and then submission count. Whichever call finds the worker idle drains that
 * queue, so tasks submitted while another runs, even from inside it, run later on the same thread
 * instead of nesting. Delayed worker tasks are wrapped so they sleep until due, blocking the
 * draining thread.
 */
package com.ixvonix.lib;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class TrampolineScheduler extends Scheduler {
    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    @Override
    public Scheduler.Worker createWorker() {
        // Each worker has its own queue, counters and disposed flag.
        return new TrampolineWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable) {
        runnable.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        try {
            // Blocks the calling thread for the delay. If interrupted, it restores the interrupt
            // flag, reports the error to `RxJavaPlugins` and skips the task.
            unit.sleep(delay);
            Objects.requireNonNull(runnable, "run is null");
            runnable.run();
        }
        catch (InterruptedException interruptedException) {
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(interruptedException);
        }
        // The work has already run or been skipped by now, so there is nothing left to cancel.
        return EmptyDisposable.INSTANCE;
    }

    public static final class SleepingRunnable
    implements Runnable {
        /**
         * Absolute due time in worker milliseconds, compared with `worker.now`.
         */
        public final long execTime;
        public final Runnable runnable;
        public final TrampolineWorker worker;

        public SleepingRunnable(Runnable runnable, TrampolineWorker trampolineWorker, long execTime) {
            this.runnable = runnable;
            this.worker = trampolineWorker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // Disposal is checked before and after the sleep, so a worker disposed during the wait
            // skips the task.
            if (!this.worker.disposed) {
                long now = this.worker.now(TimeUnit.MILLISECONDS);
                if (this.execTime > now) {
                    try {
                        // The sleep runs on the draining thread, so every later queued task waits
                        // with it.
                        Thread.sleep(this.execTime - now);
                    }
                    catch (InterruptedException interruptedException) {
                        Thread.currentThread().interrupt();
                        RxJavaPlugins.onError(interruptedException);
                        return;
                    }
                }
                if (!this.worker.disposed) {
                    this.runnable.run();
                }
            }
        }
    }

    public static final class TimedRunnable
    implements Comparable<TimedRunnable> {
        /**
         * Submission number from the worker's counter, used to keep tasks with equal due times in
         * submission order.
         */
        public final int count;
        /**
         * Set when a queued task is cancelled; the drain loop skips entries with this flag.
         */
        public volatile boolean disposed;
        public final long execTime;
        public final Runnable runnable;

        public TimedRunnable(Runnable runnable, Long execTime, int count) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.count = count;
        }

        // Orders by execution time, then by submission order.
        @Override
        public int compareTo(TimedRunnable other) {
            long time = this.execTime;
            long otherTime = other.execTime;
            int result = time < otherTime ? -1 : (time > otherTime ? 1 : 0);
            if (result == 0) {
                int order = this.count;
                int otherOrder = other.count;
                result = order < otherOrder ? -1 : (order > otherOrder ? 1 : 0);
            }
            return result;
        }
    }

    public static final class TrampolineWorker
    extends Scheduler.Worker
    implements Disposable {
        public volatile boolean disposed;
        /**
         * Counts `enqueue` calls the drain loop has not yet accounted for. The call that raises it
         * from 0 becomes the one that drains.
         */
        public final AtomicInteger wip = new AtomicInteger();
        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue();
        public final AtomicInteger counter = new AtomicInteger();

        public TrampolineWorker() {
        }

        @Override
        public void dispose() {
            this.disposed = true;
        }

        @Override
        public Disposable schedule(Runnable runnable) {
            // An immediate task is queued with the current time, so it sorts ahead of delayed
            // tasks that are not yet due.
            return this.enqueue(runnable, this.now(TimeUnit.MILLISECONDS));
        }

        @Override
        public Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
            long now = this.now(TimeUnit.MILLISECONDS);
            // For example, a 2-second delay at now = 1000 gives an execution time of 3000.
            long execTime = timeUnit.toMillis(delay) + now;
            return this.enqueue(new SleepingRunnable(runnable, this, execTime), execTime);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        public Disposable enqueue(Runnable runnable, long execTime) {
            Disposable disposable2 = EmptyDisposable.INSTANCE;
            // A disposed worker accepts no more tasks.
            if (this.disposed) {
                return disposable2;
            }
            TimedRunnable timedRunnable = new TimedRunnable(runnable, execTime, this.counter.incrementAndGet());
            this.queue.add(timedRunnable);
            // Only the caller that raises wip from 0 runs the loop; other callers just add to the
            // queue.
            if (this.wip.getAndIncrement() == 0) {
                int missed = 1;
                while (!this.disposed) {
                    TimedRunnable polled = this.queue.poll();
                    if (polled == null) {
                        // When the queue is empty, subtract the count already handled. For
                        // example, if another thread enqueued meanwhile, wip goes from 2 to 1, the
                        // loop polls again, and it exits only when the count reaches 0.
                        missed = this.wip.addAndGet(-missed);
                        if (missed == 0) {
                            return disposable2;
                        }
                        continue;
                    }
                    // Skips entries cancelled through `RemoveTask`.
                    if (!polled.disposed) {
                        polled.runnable.run();
                    }
                }
                // Disposal during draining drops every task still queued.
                this.queue.clear();
                return disposable2;
            }
            // A caller whose task waits for another thread's drain gets a disposable that marks
            // the entry cancelled and removes it from the queue.
            RemoveTask removeTask = new RemoveTask(timedRunnable);
            return new ScheduledDisposable(removeTask);
        }

        public final class RemoveTask
        implements Runnable {
            public final TimedRunnable timed;

            public RemoveTask(TimedRunnable timedRunnable) {
                this.timed = timedRunnable;
            }

            @Override
            public void run() {
                this.timed.disposed = true;
                TrampolineWorker.this.queue.remove(this.timed);
            }
        }
    }
}
