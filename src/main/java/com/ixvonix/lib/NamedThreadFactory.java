package com.ixvonix.lib;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A utility wrapper factory for a given {@link ThreadFactory}.
 *
 */
public class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory delegateFactory;
    public final ThreadGroup   threadGroup;
    public final String        namePrefix;
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    /**
     * Constructor.
     *
     * @param delegateFactory a factory responsible for creating actual instances of {@link Thread},
     *                        or null for default one
     * @param namePrefix      thread name prefix
     */
    public NamedThreadFactory(final ThreadFactory delegateFactory, final String namePrefix) {
        this.delegateFactory = delegateFactory;
        this.namePrefix = namePrefix;
        // Threads are created in the thread group of whoever built this factory, not the caller of
        // newThread.
        threadGroup = Thread.currentThread().getThreadGroup();
    }

    @Override
    public Thread newThread(final Runnable task) {
        if (delegateFactory == null) {
            // Names run prefix#1, prefix#2 and so on. The atomic counter keeps them distinct
            // across concurrent calls. A stack size of 0 lets the VM choose.
            final Thread thread = new Thread(threadGroup,
                    task,
                    namePrefix + "#" + threadCounter.getAndIncrement(),
                    0);
            // New threads inherit daemon status and priority from their creator, so both are reset
            // here.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }

            return thread;
        } else {
            final Thread thread = delegateFactory.newThread(task);
            ThreadNames.applyPrefix(thread, namePrefix);
            return thread;
        }
    }

}
