/*
 * Reports a failed purchase consumption. run logs the exception under the BillingClient tag, then
 * hands the consume-error result and the purchase token to the listener.
 */
package com.ixvonix.lib;

import com.google.android.gms.internal.play_billing.zza;

public final class ConsumePurchaseErrorRunnable implements Runnable {
    public final Exception exception;

    public final BillingUpdateListener callback;

    public final String purchaseToken;

    public ConsumePurchaseErrorRunnable(Exception e, BillingUpdateListener listener, String purchaseToken) {
        exception = e;
        callback = listener;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final void run() {
        Exception e = exception;
        // String.valueOf prints null for a missing exception instead of throwing.
        zza.zzb("BillingClient", "Error consuming purchase; ex: " + String.valueOf(e));
        callback.onConsumeResponse(BillingResults.CONSUME_ERROR, purchaseToken);
    }

}
