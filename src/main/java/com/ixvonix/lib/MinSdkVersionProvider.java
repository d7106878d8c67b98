/*
 * Stringifier that reports the app's declared minimum SDK version as text.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public final class MinSdkVersionProvider implements Stringifier {
    public static final MinSdkVersionProvider INSTANCE = new MinSdkVersionProvider();

    @Override
    public String format(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices, like a missing
        // ApplicationInfo, yield an empty string.
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }
}
