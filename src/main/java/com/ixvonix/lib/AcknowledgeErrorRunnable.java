/*
 * Reports a failed purchase acknowledgement. It logs the exception text under the "BillingClient"
 * tag, then passes bv.ERROR to the billing client's acknowledge listener, so the listener hears of
 * the failure only after the log line is written.
 */
package com.ixvonix.lib;

import com.google.android.gms.internal.play_billing.zza;

public final class AcknowledgeErrorRunnable implements Runnable {
    public final lv billingClient;
    public final Exception exception;

    public AcknowledgeErrorRunnable(final lv billingClient, Exception exception) {
        this.billingClient = billingClient;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // String.valueOf gives "null" for a null exception instead of throwing, so the message is
        // always built.
        String message = String.valueOf(exception);
        int length = message.length();
        // The extra 32 is exactly the length of the fixed prefix, so the builder never grows.
        StringBuilder sb = new StringBuilder(length + 32);
        sb.append("Error acknowledge purchase; ex: ");
        sb.append(message);
        zza.zzb("BillingClient", sb.toString());
        billingClient.ackListener.onResult(bv.ERROR);
    }
}
