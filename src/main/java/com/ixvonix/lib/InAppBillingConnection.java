/*
 * When the billing service binds, gets its interface by calling the static asInterface on the Stub
 * class through reflection. The result is stored in BillingServiceHolder.inAppBillingService.
 */
package com.ixvonix.lib;

import com.facebook.FacebookSdk;

public final class InAppBillingConnection
        implements android.content.ServiceConnection {

    @Override
    final public void onServiceConnected(final android.content.ComponentName componentName, final android.os.IBinder iBinder) {
        // The null receiver makes this a static call, and the binder is its only argument.
        BillingServiceHolder.inAppBillingService = (Object)ReflectionHelper.invokeMethod(FacebookSdk.getApplicationContext(),
                "com.android.vending.billing.IInAppBillingService$Stub",
                "asInterface",
                (Object)null,
                new Object[]{iBinder});
    }

    /**
     * Disconnection leaves the stored service in place.
     */
    @Override
    final public void onServiceDisconnected(final android.content.ComponentName componentName) {
    }
}
