/*
 * One-shot broadcast receiver. On a broadcast, if the held worker reports a connection, it
 * schedules that worker at once on the messaging sync scheduler, unregisters itself and drops the
 * worker. The method is synchronized and the field is cleared, so a second delivery finds null and
 * returns without scheduling again.
 */
package com.ixvonix.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final SyncWorker owner;
    public SyncWorker syncWorker;

    public ConnectivityReceiver(SyncWorker syncWorker, SyncWorker syncWorker2) {
        this.owner = syncWorker;
        this.syncWorker = syncWorker2;
    }

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        SyncWorker syncWorker = this.syncWorker;
        // Null after the first successful run.
        if (syncWorker == null) {
            return;
        }
        if (!syncWorker.isConnected()) {
            return;
        }
        final boolean loggable = Log.isLoggable("FirebaseMessaging", 3);
        if (loggable || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
            Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
        }
        final SyncWorker syncWorker2 = this.syncWorker;
        syncWorker2.messaging.syncScheduler.schedule(syncWorker2, 0L, TimeUnit.SECONDS);
        // Unregistering and clearing happen only after scheduling, so a broadcast that arrives
        // while offline keeps the receiver waiting for a later one.
        context.unregisterReceiver(this);
        this.syncWorker = null;
    }
}
