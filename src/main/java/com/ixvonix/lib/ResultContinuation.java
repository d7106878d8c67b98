/*
 * Runs after a Task<Void> succeeds, ignores its value, optionally stores a completed task holding
 * the SettingsResult as the controller's cachedTask, and returns a completed task with that same
 * result.
 */
package com.ixvonix.lib;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * Updates cache contents if appropriate.
 */
public final class ResultContinuation implements SuccessContinuation {
    public final SettingsStore2 controller;
    public final boolean shouldUpdate;
    public final SettingsResult result;

    public ResultContinuation(SettingsStore2 controller, boolean shouldUpdate, SettingsResult settingsResult) {
        this.controller = controller;
        this.shouldUpdate = shouldUpdate;
        result = settingsResult;
    }

    @Override
        public Task then(Object obj) {
        Void unused = (Void) obj;
        SettingsStore2 controller = this.controller;
        boolean shouldUpdate = this.shouldUpdate;
        SettingsResult result = this.result;
        Map<String, SettingsStore2> map = SettingsStore2.instances;
        if (shouldUpdate) {
            // Writes under the controller's monitor, so code synchronizing on the same
            // SettingsStore2 sees cachedTask replaced as one step.
            synchronized (controller) {
                controller.cachedTask = Tasks.forResult(result);
            }
        }
        // Returned whether or not the cache was updated; it is a separate Task instance from the
        // cached one.
        return Tasks.forResult(result);
    }
}
