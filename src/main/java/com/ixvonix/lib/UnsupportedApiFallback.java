/*
 * A task continuation that retries a request with the feature check skipped when the previous task
 * failed with UnsupportedApiCallException. For any other outcome, including success, it returns
 * the original task.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class UnsupportedApiFallback implements Continuation {
    public final FirebaseUserLoader client;
    public final ApiRequest request;

    @Override
    public final Object then(Task task) throws Exception {
        Object res;
        OperationTask request;

        if ((task.getException() instanceof UnsupportedApiCallException)) {
            TaskClient client = this.client;
            request = (OperationTask)this.request;
            // The flag is set on the request object itself, so it stays set for any later use of
            // that request.
            request.skipFeatureCheck = true;
            res =  client.execute(request);
        } else {
            // The earlier task is returned as the continuation's result.
            res = task;
        }
        return res;
    }

    public UnsupportedApiFallback(FirebaseUserLoader client, ApiRequest request) {
        this.client = client;
        this.request = request;
    }
}
