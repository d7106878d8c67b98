/*
 * Preference listener that recreates the task list activity whenever the prefSkin key changes.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.SharedPreferences;

import com.norsalix.art.activity.PaintingTaskListActivity;
import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class SkinPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final /* synthetic */ PaintingTaskListActivity activity;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Activity activity = this.activity;
        PaintingTaskListActivity.Companion companion = PaintingTaskListActivity.COMPANION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // areEqual treats a null key as a non-match, so only a prefSkin change rebuilds the
        // activity; any other key is ignored.
        if(Intrinsics.areEqual(key, "prefSkin")) {
            activity.recreate();
        }
    }

    public SkinPreferenceListener(PaintingTaskListActivity activity) {
        this.activity = activity;
    }
}
