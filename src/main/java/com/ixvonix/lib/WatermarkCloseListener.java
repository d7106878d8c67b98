/*
 * Click handler for a watermark close button. It opens a WatermarkDialog tagged remove_watermark
 * in the activity's fragment manager, with a RemoveWatermarkCallback bound to the task detail
 * fragment as its listener, and then logs a click event.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class WatermarkCloseListener implements View.OnClickListener {
    public final FragmentActivity parentActivity;
    public final TaskDetailDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.parentActivity;
        TaskDetailDialogFragment watermarkViewModel = this.fragment;
        Intrinsics.checkNotNullParameter(activity, "$parentActivity");
        Intrinsics.checkNotNullParameter(watermarkViewModel, "this$0");
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
        WatermarkDialog companion2 = WatermarkDialog.COMPANION;
        WatermarkDialog newInstance = WatermarkDialog.newInstance();
        // The listener is set before show, so the dialog already has it once it is displayed.
        newInstance.listener = new RemoveWatermarkCallback(watermarkViewModel);
        newInstance.show(supportFragmentManager, "remove_watermark");
        EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "WaterMark_CloseButton_onClick", null, 2);
    }

    public WatermarkCloseListener(FragmentActivity hostActivity, TaskDetailDialogFragment watermarkViewModel) {
        this.parentActivity = hostActivity;
        this.fragment = watermarkViewModel;
    }
}
