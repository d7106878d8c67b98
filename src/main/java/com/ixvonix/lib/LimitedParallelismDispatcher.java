/*
 * Wraps a SchedulerDispatcher sized to the given parallelism inside a LimitedDispatcher and sends
 * all coroutine dispatching to that wrapper. dispatch, dispatchYield and isDispatchNeeded each
 * check their arguments and then forward to limitedDispatcher. Closing skips the wrapper and goes
 * straight to the underlying scheduler. An atomic flag makes only one close call reach it.
 */
package com.ixvonix.lib;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

public final class LimitedParallelismDispatcher extends CoroutineDispatcher implements Closeable {

    public final SchedulerDispatcher dispatcher;
    public final CoroutineDispatcher limitedDispatcher;

    /**
     * Both size arguments of the scheduler take the same parallelism value. A value of 0 or less
     * ends in IllegalArgumentException.
     */
    public LimitedParallelismDispatcher(int parallelism, String dispatcherName) {
        Intrinsics.checkNotNullParameter(dispatcherName, "dispatcherName");
        dispatcher = new SchedulerDispatcher(parallelism, parallelism, dispatcherName);
        if ((parallelism > 0) == false) {
            String message = Intrinsics.stringPlus("Expected positive parallelism level, but have ", parallelism);
            throw new IllegalArgumentException(message.toString());
        }
        limitedDispatcher = new LimitedDispatcher(dispatcher, parallelism, null, 1);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(block, "block");
        // Forwarding rather than dispatching on the scheduler directly is what makes the
        // parallelism limit apply to every block.
        limitedDispatcher.dispatch(context, block);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(block, "block");
        limitedDispatcher.dispatchYield(context, block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return limitedDispatcher.isDispatchNeeded(context);
    }


    /*
     * Updated through closedUpdater, which looks this field up by name.
     */
    private volatile int _closed = 0;

    /**
     * A field updater lets close flip _closed atomically without a separate atomic object per
     * instance; 0 means open and 1 means closed.
     */
    public static final AtomicIntegerFieldUpdater closedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(LimitedParallelismDispatcher.class, "_closed");

    // Closes the underlying dispatcher only on the first call.
    @Override
    public void close() {
        // Only the first caller that sees 0 wins the compare-and-set, so two threads closing at
        // once still close the scheduler once.
        if (!closedUpdater.compareAndSet(this, 0, 1)) {
            return;
        }
        dispatcher.close();
    }

}
