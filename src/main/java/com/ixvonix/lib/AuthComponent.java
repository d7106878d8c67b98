/*
 * Holds a context and a BillingBroadcastReceiver, built from this component and the given
 * purchases listener.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class AuthComponent {
    public final BillingBroadcastReceiver authHelper;
    public final Context context;

    public AuthComponent(Context context, PurchasesListener listener) {
        this.context = context;
        this.authHelper = new BillingBroadcastReceiver(this, listener);
    }
}
