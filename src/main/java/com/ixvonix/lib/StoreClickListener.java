/*
 * Handles a click on the puzzle activity's store button. It logs the click under two analytics
 * events, the second with the parameter button=store, then opens the hint store screen for a
 * result.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.JigsawTaskActivity;
import kotlin.jvm.internal.Intrinsics;

public final class StoreClickListener implements View.OnClickListener {
    public final JigsawTaskActivity activity;

    public StoreClickListener(JigsawTaskActivity jigsawTaskActivity) {
        this.activity = jigsawTaskActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JigsawTaskActivity jigsawTaskActivity = this.activity;
        JigsawTaskActivity jigsawTaskActivity2 = JigsawTaskActivity.instance;
        Intrinsics.checkNotNullParameter(jigsawTaskActivity, "this$0");
        EventTracker.Companion companion = EventTracker.COMPANION;
        EventTracker.Companion.logEventDefault(companion, "PaintingTaskActivity_HintStore_onClick", null, 2);
        Bundle bundle = new Bundle();
        bundle.putString("button", "store");
        companion.logEvent("PuzzleTaskActivity_Function_onClick", bundle);
        HintStoreLauncher launcher = HintStoreLauncher.instance;
        // The result comes back through the activity's onActivityResult with request code 101, so
        // any change to this code must be matched there.
        jigsawTaskActivity.startActivityForResult(HintStoreLauncher.createIntent(jigsawTaskActivity, true), 101);
    }
}
