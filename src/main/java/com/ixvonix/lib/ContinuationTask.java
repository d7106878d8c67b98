/*
 * Wraps a continuation so it runs only after a successful task. A faulted task yields a new task
 * failed with the same error, a cancelled task yields the shared CANCELLED task, and any other
 * task chains the continuation through continueWith.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

public class ContinuationTask<TResult, TContinuationResult> implements
        TaskContinuation<TResult, PendingTask<TContinuationResult>> {
    public final TaskContinuation<TResult, TContinuationResult> continuation;

    public ContinuationTask(@NonNull PendingTask<TResult> task,
                            @NonNull TaskContinuation<TResult, TContinuationResult> continuation) {
        this.continuation = continuation;
    }

    @Override
    public PendingTask<TContinuationResult> then(@NonNull PendingTask<TResult> task) throws Exception {

        PendingTask<TContinuationResult> result = null;
        if (task.isFaulted()) {
            Exception exception = task.getError();
            TaskSource<TContinuationResult> taskCompletionSource = new TaskSource<>();
            taskCompletionSource.setError(exception);
            result = taskCompletionSource.task;
        } else {
            boolean isCancelled = false;
            // The cancelled flag is read under the task's lock, so this sees the value written by
            // the thread that set it.
            synchronized (task.lock) {
                isCancelled = task.cancelled;
            }
            if (isCancelled) {
                result = PendingTask.CANCELLED;
            } else {
                // Exceptions from continueWith leave then through its throws clause.
                result = task.continueWith(this.continuation);
            }
        }
        return result;
    }
}
