/*
 * Receives billing broadcasts and turns each intent into a billing result and a purchase list,
 * then passes both to the listener given at construction.
 */
package com.ixvonix.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.play_billing.zza;

import java.util.List;

public final class BillingBroadcastReceiver extends BroadcastReceiver {
    public boolean registered;
    public final AuthComponent manager;
    public final PurchasesUpdatedListener listener;

    public BillingBroadcastReceiver(AuthComponent manager, PurchasesUpdatedListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The result is parsed from the intent itself and the purchases from its extras, so both
        // reach the listener in a single call.
        BillingResult2 billingResult = zza.zzc(intent, "BillingBroadcastManager");
        List<Purchase> purchases = zza.zzf(intent.getExtras());
        this.listener.onPurchasesUpdated(billingResult, purchases);
    }
}
