/*
 * Records the outcome of a config fetch task in the fetcher's shared preferences. It writes a
 * status code under last_fetch_status and, on success only, the fetch time. As a Continuation it
 * runs after the fetch task completes and passes the task on unchanged.
 */
package com.ixvonix.lib;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.Objects;

public final class FetchResultHandler implements Continuation {
    public final ConfigFetcher fetcher;
    public final Date fetchTime;

    public FetchResultHandler(ConfigFetcher fetcher2, Date date) {
        this.fetcher = fetcher2;
        this.fetchTime = date;
    }

    @Override
    public Object then(Task task) {
        ConfigFetcher configFetcher = this.fetcher;
        Date date = this.fetchTime;
        int[] iArr = ConfigFetcher.statusValues;
        // Throws NullPointerException here if the handler was built with a null fetcher, before
        // any preference is written.
        Objects.requireNonNull(configFetcher);
        if (task.isSuccessful()) {
            FetchMetadata storage = configFetcher.storage;
            // Each write holds the metadata lock, so the status and the time change together for
            // other writers that share that lock.
            synchronized (storage.lock) {
                storage.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task with no exception writes nothing, so the previous status stays in
            // place.
            if (exception != null) {
                if (exception instanceof FetchThrottledException) {
                    FetchMetadata storage = configFetcher.storage;
                    synchronized (storage.lock) {
                        storage.prefs.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    FetchMetadata storage = configFetcher.storage;
                    synchronized (storage.lock) {
                        storage.prefs.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }
}
