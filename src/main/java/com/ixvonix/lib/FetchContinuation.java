/*
 * Runs once the installation ID and auth token tasks are known, and turns them into a fetch result
 * task. A failed ID task is reported first, then a failed token task, each wrapped in
 * RemoteConfigClientException with the task's exception as cause. Otherwise it fetches from the
 * backend with the captured fetch time. A status-0 response is stored in configCache, and then
 * FetchResponseContinuation runs on fetcher.executor. Any other status is returned as it is.
 */
package com.ixvonix.lib;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;

public final class FetchContinuation implements Continuation {

    public final Task installationIdTask;
    public final Task authTokenTask;
    public final ConfigFetcher fetcher;
    public final Date fetchTime;

    public FetchContinuation(ConfigFetcher fetcher,
                             Task installationIdTask,
                             Task authTokenTask,
                             Date fetchTime) {
        this.fetcher = fetcher;
        this.installationIdTask = installationIdTask;
        this.authTokenTask = authTokenTask;
        this.fetchTime = fetchTime;
    }

    @Override
    public Object then(Task task) {
        Task result;
        if (!installationIdTask.isSuccessful()) {
            result = Tasks.forException(new RemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.getException()));
        } else if (!authTokenTask.isSuccessful()) {
            result = Tasks.forException(new RemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    authTokenTask.getException()));
        } else {
            String installationId = (String) installationIdTask.getResult();
            // The token task's result must be an AuthTokenResult, or this cast throws.
            String installationToken = ((AuthTokenResult) authTokenTask.getResult()).getToken();
            try {
                ConfigFetcher.FetchResponse response = fetcher.fetchFromBackend(installationId, installationToken, fetchTime);
                // Only a response with status 0 carries configs that still need to be stored.
                result = response.status != 0
                        ? Tasks.forResult(response)
                        : fetcher.configCache.put(response.fetchedConfigs)
                                .onSuccessTask(fetcher.executor, new FetchResponseContinuation(response));
            } catch (RemoteConfigException e) {
                // A backend failure becomes a failed task rather than an exception thrown from
                // then.
                result = Tasks.forException(e);
            }
        }
        return result;
    }

}
