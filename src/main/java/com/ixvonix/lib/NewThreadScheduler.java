/*
 * An RxJava Scheduler whose a() hands out a new SchedulerWorker for each call, all built on one
 * shared NamedThreadFactory.
 */
package com.ixvonix.lib;

import java.util.concurrent.ThreadFactory;
import io.reactivex.Scheduler;

public final class NewThreadScheduler extends Scheduler {
    public static final NamedThreadFactory SCHEDULER;
    public final ThreadFactory threadFactory;

    static {
        // The rx2.newthread-priority property defaults to 5 when it is unset or not a number, and
        // is clamped to 1 through 10; for example, 20 becomes 10 and 0 becomes 1.
        SCHEDULER = new NamedThreadFactory("RxNewThreadScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5).intValue())));
    }

    public NewThreadScheduler() {
        NamedThreadFactory factory = SCHEDULER;
        this.threadFactory = factory;
    }

    @Override
    public Scheduler.b a() {
        return new SchedulerWorker(this.threadFactory);
    }
}
