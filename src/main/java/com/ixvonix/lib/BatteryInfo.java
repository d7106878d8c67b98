/*
 * Reads the system's sticky battery-changed broadcast once and turns it into a snapshot: a level
 * fraction that may be null and a charging flag. getChargeState maps that snapshot to one of three
 * codes.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryInfo {
    public final Float batteryLevel;
    public final boolean charging;

    public BatteryInfo(Float f, boolean z) {
        this.charging = z;
        this.batteryLevel = f;
    }

    public static BatteryInfo fromContext(Context context) {
        Float f;
        // With a null receiver nothing is registered; the call only returns the last sticky
        // broadcast, or null if there is none.
        Intent registerReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        boolean z = false;
        if (registerReceiver != null) {
            int intExtra = registerReceiver.getIntExtra("status", -1);
            // 2 = charging, 5 = full
            if (intExtra != -1 && (intExtra == 2 || intExtra == 5)) {
                z = true;
            }
            int intExtra2 = registerReceiver.getIntExtra("level", -1);
            int intExtra3 = registerReceiver.getIntExtra("scale", -1);
            if (intExtra2 == -1 || intExtra3 == -1) {
                f = null;
            } else {
                // The level is a fraction of scale, e.g. level 45 over scale 100 gives 0.45.
                f = Float.valueOf(((float) intExtra2) / ((float) intExtra3));
            }
        } else {
            f = null;
        }
        return new BatteryInfo(f, z);
    }

    public int getChargeState() {
        // Charging below 0.99 gives 2, and 0.99 or above gives 3. Not charging or an unknown level
        // gives 1.
        if (this.charging && this.batteryLevel != null) {
            return this.batteryLevel.floatValue() < 0.99 ? 2 : 3;
        }
        return 1;
    }
}
