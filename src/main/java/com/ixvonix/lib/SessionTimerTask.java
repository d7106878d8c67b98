/*
 * Records an activity event at a given timestamp: makes sure a session exists, sets the time as
 * its last event, logs how long the activity was shown and saves the session to disk. When no
 * activity is in the foreground it also schedules a task on the shared single-thread executor.
 * After the session timeout, that task ends the session unless an activity has returned. Here
 * currentFuture is written only while holding currentFutureLock.
 */
package com.ixvonix.lib;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SessionTimerTask implements Runnable {
        /**
         * Compared with currentActivityAppearTime, and the difference is divided by 1000 to get
         * seconds spent.
         */
        public final long timestamp;
        public final String sourceActivity;

        public SessionTimerTask(long timestamp, String sourceActivity) {
            this.timestamp = timestamp;
            this.sourceActivity = sourceActivity;
        }

        @Override
        public void run() {
            if (!CrashShield.isObjectCrashing(this)) {

                try {
                    if (AppLifecycleTracker.currentSession == null) {
                        AppLifecycleTracker.currentSession = new SessionState(this.timestamp, null);
                    }

                    AppLifecycleTracker.currentSession.lastEventTime = this.timestamp;
                    // A count of zero or less means no activity is in the foreground, so the
                    // session may end after the timeout.
                    if (AppLifecycleTracker.foregroundActivityCount.get() <= 0) {

                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (!CrashShield.isObjectCrashing(this)) {
                                    try {
                                        if (AppLifecycleTracker.currentSession == null) {
                                            AppLifecycleTracker.currentSession = new SessionState(SessionTimerTask.this.timestamp, null);
                                        }

                                        // Checked again after the delay: if an activity came back
                                        // during the timeout, the count is positive and the
                                        // session is kept.
                                        if (AppLifecycleTracker.foregroundActivityCount.get() <= 0) {
                                            SessionEventLogger.logDeactivateApp(SessionTimerTask.this.sourceActivity, AppLifecycleTracker.currentSession, AppLifecycleTracker.appId);
                                            SessionState.clearSavedSession();
                                            AppLifecycleTracker.currentSession = null;
                                        }

                                        // Cleared whether or not the session ended, so the field
                                        // does not refer to a task that has already run.
                                        synchronized (AppLifecycleTracker.currentFutureLock) {
                                            AppLifecycleTracker.currentFuture = null;
                                        }
                                    } catch (Throwable th) {
                                        CrashShield.handleThrowable(th, this);
                                    }
                                }
                            }
                        };

                        synchronized (AppLifecycleTracker.currentFutureLock) {
                            ScheduledExecutorService scheduledExecutorService = AppLifecycleTracker.singleThreadExecutor;
                            FetchedAppSettings settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId());
                            // Falls back to 60 seconds when no settings have been fetched for the
                            // application id; otherwise the fetched sessionTimeoutInSeconds is
                            // used.
                            int timeoutSeconds = 60;
                            if (settings != null)
                                timeoutSeconds = settings.sessionTimeoutInSeconds;

                            AppLifecycleTracker.currentFuture = scheduledExecutorService.schedule(runnable, (long) timeoutSeconds, TimeUnit.SECONDS);
                        }
                    }

                    long appearTime = AppLifecycleTracker.currentActivityAppearTime;
                    long timeSpent = 0;
                    // A non-positive appear time logs zero; otherwise integer division turns
                    // milliseconds into whole seconds, so timestamp 130500 with appear time 5000
                    // gives 125.
                    if (appearTime > 0)
                        timeSpent = (this.timestamp - appearTime) / 1000;

                    TimeSpentLogger.logActivityTimeSpent(this.sourceActivity, timeSpent);
                    // Saved on every run, whether or not a deactivation was scheduled.
                    AppLifecycleTracker.currentSession.saveToDisk();
                } catch (Throwable th) {
                    CrashShield.handleThrowable(th, this);
                }
            }
        }
    }
