/*
 * Loads two event-name lists from the fetched app settings and uses them to decide whether
 * suggested-event tracking runs for an activity. Only the first initialize call loads, guarded by
 * the atomic flag and the class lock. The load fills the static sets, initializes the feature
 * extractor from a rule file when either set has entries, and then passes the current activity to
 * processActivity. Each method first asks CrashGuard whether this class is marked as crashing and
 * returns early if so; throwables caught in initialize, and those other than Exception in the
 * other two methods, go to CrashGuard.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventConfigManager {

    /**
     * Set before loading starts, so a load that finds no settings or no rule file is not retried
     * by later initialize calls.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Filled from the strings of the JSON arrays; as sets, repeated names collapse, and a second
     * load would only add to them.
     */
    public static final Set<String> productionEvents = new HashSet<>();
    public static final Set<String> eligibleForPredictionEvents = new HashSet<>();


    /**
     * Being synchronized, together with the flag check, stops concurrent callers from both
     * starting a load.
     */
    public static synchronized void initialize() {
        if (CrashGuard.isObjectCrashing(EventConfigManager.class)) return;

        try {
            if (initialized.get()) {
                return;
            }
            initialized.set(true);
            loadEventConfig();
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, EventConfigManager.class);
        }
    }

    public static void loadEventConfig() {
        if (CrashGuard.isObjectCrashing(EventConfigManager.class)) return;

        try {
            String appID = FacebookSdk.getApplicationId();
            FetchedAppSettings settingsFromQueue = FetchedAppSettingsManager.queryAppSettings(appID, false);
            // A null settings object or a null m string leaves both sets empty, so processActivity
            // will stop tracking.
            if (settingsFromQueue == null) return;
            String settingString = settingsFromQueue.m;
            if (settingString == null) return;

            JSONObject settingsJson = new JSONObject(settingString);

            // Each key is optional; a missing key leaves its set as it was.
            if (settingsJson.has("production_events")) {
                JSONArray jsonEvents = settingsJson.getJSONArray("production_events");

                for (int i = 0; i < jsonEvents.length(); ++i) {
                    productionEvents.add(jsonEvents.getString(i));
                }
            }

            if (settingsJson.has("eligible_for_prediction_events")) {
                JSONArray jsonEvents = settingsJson.getJSONArray("eligible_for_prediction_events");

                for (int i = 0; i < jsonEvents.length(); ++i) {
                    eligibleForPredictionEvents.add(jsonEvents.getString(i));
                }
            }

            // Extractor setup and the tracking decision only happen when at least one event name
            // was loaded.
            if (!productionEvents.isEmpty() || !eligibleForPredictionEvents.isEmpty()) {
                File filePath = PredictionModelManager.getRuleFile(2);
                if (filePath == null) {
                    return;
                }
                EventFeatureExtractor.initialize(filePath);
                WeakReference<Activity> currentActivity = ActivityTracker.currentActivity;
                // The activity is held weakly, so a collected activity yields null and is skipped.
                Activity activity = currentActivity == null ? null : (Activity)currentActivity.get();
                if (activity != null) {
                    processActivity(activity);
                }
            }
        } catch (Exception e) {
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, EventConfigManager.class);
        }
    }

    /**
     * Tracking starts only when the flag is set, the extractor is ready and a set has entries; in
     * every other case it is stopped, so calling this before initialize stops tracking for the
     * activity.
     */
    public static void processActivity(@org.jetbrains.annotations.Nullable Activity activity) {
        if (CrashGuard.isObjectCrashing(EventConfigManager.class)) return;

        try {
            if (initialized.get()) {
                boolean extractorCrashing = CrashGuard.isObjectCrashing(EventFeatureExtractor.class);
                boolean extractorReady = false;
                if (!extractorCrashing) {
                    // Reading the extractor's flag is guarded separately so that a failure there
                    // is charged to the extractor class in CrashGuard, not to this one.
                    try {
                        extractorReady = EventFeatureExtractor.initialized;
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(th, EventFeatureExtractor.class);
                    }
                }
                if (extractorReady && (!productionEvents.isEmpty() || !eligibleForPredictionEvents.isEmpty())) {
                    SuggestedEventsTracker.startTracking(activity);
                    return;
                }
            }
            SuggestedEventsTracker.stopTracking(activity);
        } catch (Exception e) {
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, EventConfigManager.class);
        }
    }
}
