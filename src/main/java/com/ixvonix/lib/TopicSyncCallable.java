/*
 * Creates a TopicSyncTask for the given instance ID, settings, logger, context and executor. First
 * it gets a TopicOperationStore shared through a static weak reference. The store is reused while
 * something else keeps it reachable; once it is collected, the next call builds a new one over the
 * same preferences file.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

public final class TopicSyncCallable implements Callable {
    public final Context context;
    public final ScheduledExecutorService executor;
    public final FirebaseInstanceId instanceId;
    public final AppLogger2 logger;
    public final AppInstanceProvider settings;

    public TopicSyncCallable(Context context, ScheduledExecutorService scheduledExecutorService, FirebaseInstanceId firebaseInstanceId, AppInstanceProvider appInstanceProvider, AppLogger2 appLogger2) {
        this.context = context;
        this.executor = scheduledExecutorService;
        this.instanceId = firebaseInstanceId;
        this.settings = appInstanceProvider;
        this.logger = appLogger2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Context context = this.context;
        ScheduledExecutorService executor = this.executor;
        FirebaseInstanceId instanceId = this.instanceId;
        AppInstanceProvider settings = this.settings;
        AppLogger2 logger = this.logger;
        TopicOperationStore store;
        // Locking on the class makes the read, check and create of instanceRef one step, so
        // concurrent calls do not build two stores while one is still reachable.
        synchronized (TopicOperationStore.class) {
            store = null;
            WeakReference<TopicOperationStore> storeRef = TopicOperationStore.instanceRef;
            if (storeRef != null) {
                store = storeRef.get();
            }
            if (store == null) {
                SharedPreferences preferences = PreferencesUtils.wrap(context.getSharedPreferences("com.google.android.gms.appid", 0));
                store = new TopicOperationStore(preferences, executor);
                // The queue is loaded from the "topic_operation_queue" preference with a comma
                // separator and assigned under the store's own monitor, before the store is
                // published through instanceRef.
                synchronized (store) {
                    store.queue = PreferencesQueue.create(preferences, "topic_operation_queue", ",", executor);
                }
                TopicOperationStore.instanceRef = new WeakReference<>(store);
            }
        }
        return new TopicSyncTask(instanceId, settings, store, logger, context, executor);
    }
}
