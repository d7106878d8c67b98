package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.TaskFinishedActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the activity for as long as this listener stays attached to a view.
 */
public final class DiamondStoreClickListener2 implements View.OnClickListener {
    public final TaskFinishedActivity activity;

    @Override
    public final void onClick(View view) {
        TaskFinishedActivity activity = this.activity;
        TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The diamond store check (CoinStoreDialog.isIabDiamondEnabled) always answers that in-app
        // diamonds are off and nothing reads its answer, so the click only logs the event.
        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "Library_DiamondStore_onClick", null, 2);
    }

    public DiamondStoreClickListener2(TaskFinishedActivity activity) {
        this.activity = activity;
    }
}
