package com.ixvonix.lib;

import java.util.concurrent.Executor;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A TaskContinuation that runs the given continuation on the given executor and reports a
 * failure to schedule it to the given TaskCompletionSource.
 */
public class ContinuationRunner implements TaskContinuation {
    public final TaskContinuation continuation;
    public final TaskCompletionSource completionSource;
    public final Executor executor;

    public ContinuationRunner(
            Task unused, TaskCompletionSource completionSource, TaskContinuation continuation, Executor executor) {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public Object then(final Task task) throws Exception {
        try {
            // Only schedules the work, so the continuation runs later on the executor and this
            // always returns null.
            executor.execute(new TaskRunnable(completionSource, continuation, task));
        } catch (Exception e) {
            completionSource.setError(new ExecutorException(e));
        }
        return null;
    }
}
