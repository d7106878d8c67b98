/*
 * Captures a listener, a billing result and a purchase token. When run, it logs a fixed message
 * under the "BillingClient" tag through zza.zza and then passes the result and token to
 * onConsumed.
 */
package com.ixvonix.lib;

import com.google.android.gms.internal.play_billing.zza;

public final class ConsumeSuccessRunnable implements Runnable {
    public final BillingUpdateListener listener;
    public final BillingResult2 billingResult;
    public final String purchaseToken;

    public ConsumeSuccessRunnable(BillingUpdateListener billingUpdateListener, BillingResult2 billingResult2, String str) {
        this.listener = billingUpdateListener;
        this.billingResult = billingResult2;
        this.purchaseToken = str;
    }

    @Override
    public final void run() {
        zza.zza("BillingClient", "Successfully consumed purchase.");
        listener.onConsumed(billingResult, purchaseToken);
    }
}
