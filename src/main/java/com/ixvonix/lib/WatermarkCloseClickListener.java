/*
 * Click handler for the watermark close button. Each click opens a new WatermarkDialog tagged
 * "remove_watermark" on the activity's support fragment manager, with a WatermarkRemovalListener
 * bound to the activity. It then logs the "WaterMark_CloseButton_onClick" event.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WatermarkCloseClickListener implements View.OnClickListener {
    public final TaskFinishedWithRecommendListActivity activity;

    public WatermarkCloseClickListener(TaskFinishedWithRecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TaskFinishedWithRecommendListActivity this$0 = activity;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        WatermarkDialog instance = WatermarkDialog.COMPANION;
        // Repeated clicks each show another dialog; nothing here checks for one already showing.
        WatermarkDialog dialog = WatermarkDialog.newInstance();
        // The listener is attached before show, so it is in place once the dialog is shown.
        dialog.listener = new WatermarkRemovalListener(this$0);
        dialog.show(supportFragmentManager, "remove_watermark");
        
        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "WaterMark_CloseButton_onClick", null, 2);
    }
}
