/*
 * Handles a click on the diamond store button of the finished-task screen. It shows the coin store
 * dialog for that activity and then logs a Library_DiamondStore_onClick event.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DiamondStoreClickListener implements View.OnClickListener {
    public final TaskFinishedWithRecommendListActivity activity;

    public DiamondStoreClickListener(TaskFinishedWithRecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TaskFinishedWithRecommendListActivity activity = this.activity;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CoinStoreDialog dialog = CoinStoreDialog.Companion;
        // The dialog is shown before the event is logged, so an exception from show also skips the
        // log.
        CoinStoreDialog.show(activity);
        EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "Library_DiamondStore_onClick", null, 2);
    }
}
