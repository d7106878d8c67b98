/*
 * Switch listener that saves the finished-vibration setting under the key prefFinishedVibration in
 * misc_prefs. It then marks the painting activity's settings as changed and logs a vibration click
 * event.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class VibrationPrefListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentActivity parentActivity;
    public final PaintingTaskActivity owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        FragmentActivity activity = this.parentActivity;
        PaintingTaskActivity defaultEventReporter = this.owner;
        PaintingTaskActivity companion = PaintingTaskActivity.NULL_INSTANCE;
        Intrinsics.checkNotNullParameter(activity, "$parentActivity");
        Intrinsics.checkNotNullParameter(defaultEventReporter, "this$0");
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter("prefFinishedVibration", "key");
        // Below API 26 the value goes through PrefsHelper's prefs. From API 26 on,
        // StringUtils.saveBoolean writes it using the activity, with mode 0 matching
        // Context.MODE_PRIVATE.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putBoolean(PrefsHelper.getPrefs("misc_prefs"), "prefFinishedVibration", z);
        } else {
            StringUtils.saveBoolean(activity, "misc_prefs", 0, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)", "prefFinishedVibration", z);
        }
        // settingChanged is set on every toggle, whichever branch saved the value.
        defaultEventReporter.settingChanged = true;
        StringUtils.logClickEvent("btn_text", "vibration", EventTracker.COMPANION, "PaintingTaskActivity_SetWindow_onClick");
    }

    public VibrationPrefListener(FragmentActivity hostActivity, PaintingTaskActivity defaultEventReporter) {
        this.parentActivity = hostActivity;
        this.owner = defaultEventReporter;
    }
}
