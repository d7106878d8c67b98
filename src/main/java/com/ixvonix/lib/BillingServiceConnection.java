/*
 * Connects the Android service bind callbacks to a billing context. On connect it stores the
 * service interface and runs a setup task with a 30-second timeout task. On disconnect it clears
 * the service, resets the state field to 0 and notifies the listener. Results reach callers as
 * ResultNotifier objects posted through the context.
 */
package com.ixvonix.lib;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzc;

public final class BillingServiceConnection implements ServiceConnection {

    /**
     * Guards reads of listener, and onServiceDisconnected calls onDisconnected only while holding
     * it.
     */
    public final Object lock;

    public final BillingContext client;

    public ResultConsumer listener;

    public BillingServiceConnection(BillingContext billingContext, ResultConsumer resultConsumer) {
        this.client = billingContext;
        this.lock = new Object();
        this.listener = resultConsumer;
    }

    public static void notifyResult(BillingServiceConnection billingServiceConnection, BillingOutcome outcome) {
        billingServiceConnection.client.postResult(new ResultNotifier(billingServiceConnection, outcome));
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        zza.zza("BillingClient", "Billing service connected.");
        BillingContext billingContext = this.client;
        billingContext.service = zzc.zzo(iBinder);
        // A null return means the setup task was not scheduled, so the current result is posted at
        // once instead of waiting for the task or its timeout.
        if (this.client.executeAsync(new ServiceSetupTask(this), 30000L, new ServiceTimeoutTask(this)) == null) {
            BillingOutcome outcome = this.client.currentResult();
            this.client.postResult(new ResultNotifier(this, outcome));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        zza.zzb("BillingClient", "Billing service disconnected.");
        BillingContext billingContext = this.client;
        billingContext.service = null;
        billingContext.state = 0;
        synchronized (this.lock) {
            ResultConsumer resultConsumer = this.listener;
            if (resultConsumer != null) {
                resultConsumer.onDisconnected();
            }
        }
    }
}
