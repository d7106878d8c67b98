/*
 * Success continuation that runs the onboarding controller's auto configuration once settings data
 * arrives, with the stored key, settings provider and executor, and true as the last argument. A
 * failure is logged when the default logger allows error level and is then rethrown, so the
 * chained task fails. On success it returns null instead of a further task.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.settings.model.AppSettingsData;

import java.util.concurrent.Executor;

public class AutoConfigureContinuation implements SuccessContinuation {
    public final OnboardingController controller;
    public final String settingsKey;
    public final SettingsProvider settingsSource;
    public final Executor executor;

    public AutoConfigureContinuation(OnboardingController controller, String settingsKey, SettingsProvider settingsSource, Executor executor) {
        this.controller = controller;
        this.settingsKey = settingsKey;
        this.settingsSource = settingsSource;
        this.executor = executor;
    }

    @Override
    public Task then(Object settings) throws Exception {
        AppSettingsData settingsData = (AppSettingsData) settings;
        try {
            OnboardingController.performAutoConfiguration(this.controller, settingsData, this.settingsKey, this.settingsSource, this.executor, true);
        } catch (Exception ex) {
            String str = "Error performing auto configuration.";
            // Level 6 is android.util.Log.ERROR, so the message is written only when error logging
            // is enabled.
            if (Logger.DEFAULT_LOGGER.canLog(6)) {
                Log.e("FirebaseCrashlytics", str, ex);
            }
            throw ex;
        }
        return null;
    }
}
