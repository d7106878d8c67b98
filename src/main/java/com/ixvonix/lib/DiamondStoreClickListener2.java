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
        CoinStoreDialog companion2 = CoinStoreDialog.Companion;
        // Calls the store check and then always logs the click event with default parameters.
        CoinStoreDialog.isIabDiamondEnabled(activity);
        EventTracker.COMPANION.logEventDefault$default(EventTracker.COMPANION, "Library_DiamondStore_onClick", null, 2);
    }

    public DiamondStoreClickListener2(TaskFinishedActivity activity) {
        this.activity = activity;
    }
}
