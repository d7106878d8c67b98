/*
 * Success continuation that ignores both its Void input and the controller passed to its
 * constructor. It yields an already completed task that holds true.
 */
package com.ixvonix.lib;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TaskSuccessContinuation implements SuccessContinuation<Void, Boolean> {

    public TaskSuccessContinuation(ReportController controller) {
    }

    @Override
    public Task<Boolean> then(Void ignored) throws Exception {
        return Tasks.forResult(Boolean.TRUE);
    }
}
