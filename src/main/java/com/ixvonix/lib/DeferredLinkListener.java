/*
 * Handles the result of a deferred app-link lookup. When the target link's scheme is
 * "PaintingApp", it stores "fb" as the install channel in "misc_prefs" and reports that through
 * AppStats, doing both only while the stored channel is not already "fb". It also saves any "key"
 * query parameter under "fb_list_key". A null result or any other scheme leaves the preferences
 * untouched.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.applinks.AppLinkData;
import com.norsalix.art.PaintingApplication;

import java.util.Objects;

public final class DeferredLinkListener implements AppLinkData.CompletionHandler {

    public final PaintingApplication application;

    public DeferredLinkListener(PaintingApplication application) {
        this.application = application;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData data) {
        if (data == null) {
            return;
        }

        Uri url = data.getTargetUri();

        if (url != null && TextUtils.equals("PaintingApp", url.getScheme())) {
            Context context = application;
            SharedPreferences preferences = PreferenceUtils.wrap(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));

            // With "" as the default, a missing value counts as not yet recorded, so the channel
            // write and the stats call repeat on every link until "fb" is stored.
            boolean received = Objects.equals(preferences.getString("pref_install_channel", ""), "fb");
            if (!received) {
                // Below API 26 the write goes through PrefsHelper. From 26 on, it edits the
                // wrapped preferences directly with apply(), which writes asynchronously. Both
                // paths target the same file and key.
                if (Build.VERSION.SDK_INT < 26) {
                    PrefsHelper.putString("misc_prefs", "pref_install_channel", "fb");
                } else {
                    SharedPreferences editablePrefs = PreferenceUtils.wrap(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
                    editablePrefs.edit().putString("pref_install_channel", "fb").apply();
                }

                AppStats.INSTANCE.signInAndRecord(context, "type_shared_preference");
            }

            String listKey = url.getQueryParameter("key");
            if (listKey != null) {
                Context listContext = application;
                if (Build.VERSION.SDK_INT < 26) {
                    PrefsHelper.putString("misc_prefs", "fb_list_key", listKey);
                } else {
                    SharedPreferences editablePrefs = PreferenceUtils.wrap(listContext.getApplicationContext().getSharedPreferences("misc_prefs", 0));
                    editablePrefs.edit().putString("fb_list_key", listKey).apply();
                }
            }
        }
    }
}
