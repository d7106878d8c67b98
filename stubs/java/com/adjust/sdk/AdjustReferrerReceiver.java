// Stand-in for Adjust's com.adjust.sdk.AdjustReferrerReceiver (Adjust SDK, not served): logs the install
// referrer broadcast it is handed.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class AdjustReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(Adjust.TAG, "referrer: " + (intent == null ? null : intent.getStringExtra("referrer")));
    }
}
