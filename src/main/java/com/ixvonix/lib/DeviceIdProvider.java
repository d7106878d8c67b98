/*
 * Supplies a per-install device id and memoizes it in a static field. The id is read from
 * DEVICE_UID in the default shared preferences. When that entry is missing or empty, a random UUID
 * with its hyphens removed (32 hex characters) is created and saved.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdProvider {
    public static String cachedDeviceId;

    public static synchronized String generateDeviceId(Context context) {
        String uid = PreferenceManager.getDefaultSharedPreferences(context).getString("DEVICE_UID", null);
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString().replace("-", "");
            // Below API 26 the new id is saved through PrefsHelper with a null first argument
            // instead of this context's preference editor.
            if (Build.VERSION.SDK_INT < 26) {
                PrefsHelper.putString(null, "DEVICE_UID", uid);
            } else {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putString("DEVICE_UID", uid);
                editor.apply();
            }
        }
        return uid;
    }

    /**
     * Shares the class lock with generateDeviceId, so concurrent first calls in one process can't
     * create two different ids.
     */
    public static synchronized String getDeviceId(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = generateDeviceId(context);
        }
        return cachedDeviceId;
    }
}
