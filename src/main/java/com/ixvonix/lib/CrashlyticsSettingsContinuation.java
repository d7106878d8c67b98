/*
 * Task continuation that logs a failed settings fetch with its exception at error level under the
 * "FirebaseCrashlytics" tag. It returns null on success and failure alike, so a fetch failure does
 * not make this continuation throw.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class CrashlyticsSettingsContinuation implements Continuation<Void, Object> {
    public CrashlyticsSettingsContinuation(SettingsFetcher settingsProvider) {
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        if (!task.isSuccessful()) {
            CrashlyticsLogger logger = CrashlyticsLogger.logger;
            Exception exception = task.getException();
            // Level 6 is Log.ERROR, matching the Log.e call it guards.
            if (logger.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
            }
        }
        return null;
    }
}
