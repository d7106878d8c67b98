/*
 * Bundles the state for one client of a multi-instance invalidation service in public, mutable
 * fields. The class has no methods of its own. Invalidated table names arrive through the nested
 * stub. The stub moves the work onto the tracker's executor and notifies every entry in the
 * tracker's observer map except RemoteTableObserver observers.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.ServiceConnection;

import androidx.room.IMultiInstanceInvalidationCallback;
import androidx.room.IMultiInstanceInvalidationService;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State for sharing table invalidations with other instances through
 * {@link androidx.room.IMultiInstanceInvalidationService}.
 */
public class TableInvalidationTracker {

    public Context context;

    public int clientId;

    public TableObserverTracker database;

    public TableObserverTracker.Observer observer;

    public IMultiInstanceInvalidationService service;

    public IMultiInstanceInvalidationCallback callback;

    public AtomicBoolean connectedFlag;

    public ServiceConnection serviceConnection;

    public Executor executor;

    /**
     * Forwards invalidated tables received from another instance to the local, non-remote observers.
     */
    public static class InvalidationCallbackStub
            extends IMultiInstanceInvalidationCallback.Stub {
        /**
         * Must be set before the service calls onInvalidation, or that call throws
         * NullPointerException.
         */
        public TableInvalidationTracker tracker;

        @Override
        public void onInvalidation(String[] tables) {
            // The binder call only queues work on the executor, so observer notification doesn't
            // run on the binder thread.
            tracker.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Iterates while holding the observer map's lock, so the loop can't overlap
                    // other code that synchronizes on the same map.
                    synchronized (tracker.database.observerMap) {
                        for (Map.Entry<TableObserverTracker.Observer, TableObserverTracker.ObserverWrapper> entry
                                : tracker.database.observerMap) {
                            // Observers of type RemoteTableObserver are skipped; only the
                            // remaining wrappers receive the table names.
                            if (!(entry.getKey() instanceof RemoteTableObserver)) {
                                entry.getValue().notifyTables(tables);
                            }
                        }
                    }
                }
            });
        }
    }
}
