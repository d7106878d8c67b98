/*
 * Saves the settings switch for showing completed tasks in the library into the misc_prefs shared
 * preferences. It then invalidates all task lists through AppContainer.Statics and logs a Settings
 * click event.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

import com.norsalix.art.activity.SettingsActivity;

public final class CompletedInLibraryToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public CompletedInLibraryToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        Context context = activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("prefShowCompleteInLibrary", "key");
        // Older platforms store the flag through the legacy store, newer ones in shared preferences
        if (Build.VERSION.SDK_INT < 26) {
            // commit() writes synchronously on the calling thread, so the value is on disk before
            // the lists are invalidated.
            PreferenceUtils.wrapPreferences(context.getApplicationContext().getSharedPreferences("misc_prefs", 0)).edit().putBoolean("prefShowCompleteInLibrary", flag).commit();
        } else {
            SharedPreferences preferences = PreferenceUtils.wrapPreferences(
                    context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
            Intrinsics.checkNotNullExpressionValue(preferences,
                    "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so readers in the same process see the new value immediately.
            preferences.edit().putBoolean("prefShowCompleteInLibrary", flag).apply();
        }
        // Invalidation follows the write on both branches, so anything that reloads from
        // misc_prefs afterwards sees the new value.
        AppContainer.Statics.invalidateAllTaskLists();
        // The event label is built as Settings_onClick.
        StringUtils2.trackEvent("btn_text", "show_complete", EventTracker.COMPANION,
                Intrinsics.stringPlus("Settings", "_onClick"));
    }
}
