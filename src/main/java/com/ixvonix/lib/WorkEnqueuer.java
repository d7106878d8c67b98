/*
 * Enqueues one work request by wrapping it in a WorkChain on the WorkManagerCore that this object
 * must be. A chain not yet enqueued gets an EnqueueTask on the background executor, and the caller
 * receives that task's operation. An already enqueued chain logs its work ids and returns the
 * operation it already holds.
 */
package com.ixvonix.lib;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public abstract class WorkEnqueuer {
    public final EnqueueOperation enqueue(WorkRequestSpec request) {
        List singletonList = Collections.singletonList(request);
        WorkManagerCore workManager = (WorkManagerCore) this;
        if (!singletonList.isEmpty()) {
            final WorkChain continuation = new WorkChain(workManager, singletonList);
            if (!continuation.enqueued) {
                EnqueueTask enqueueTask = new EnqueueTask(continuation);
                ((SerialTaskExecutor) workManager.taskExecutor).backgroundExecutor.execute(enqueueTask);
                continuation.operation = enqueueTask.operation;
            } else {
                Logger2.get().warning(WorkChain.TAG, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.workIds)));
            }
            return continuation.operation;
        }
        throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
    }
}
