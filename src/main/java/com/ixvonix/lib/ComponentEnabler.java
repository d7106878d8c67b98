/*
 * Turns an app component on or off through the package manager and logs the outcome; it never
 * throws to the caller.
 */
package com.ixvonix.lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ComponentEnabler {
    public static final String TAG = Logger2.createTag("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> cls, boolean z) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, cls.getName());
            // The values 2 and 1 are the package manager's disabled and enabled states.
            int i = 2;
            if (z) {
                i = 1;
            }
            // The last argument is the don't-kill-app flag, so the running process survives the
            // change.
            packageManager.setComponentEnabledSetting(componentName, i, 1);
            String format = String.format("%s %s", cls.getName(), z ? "enabled" : "disabled");
            Logger2.get().log(TAG, format);
        } catch (Exception e) {
            String format2 = String.format("%s could not be %s", cls.getName(), z ? "enabled" : "disabled");
            Logger2.get().log(TAG, format2, e);
        }
    }
}
