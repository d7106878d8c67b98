package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressClickListener implements View.OnClickListener {
    public final TaskFinishedWithRecommendListActivity activity;

    public ProgressClickListener(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        this.activity = taskFinishedWithRecommendListActivity;
    }

    /**
     * Every tap goes to onContinueClick. The clicked view is ignored.
     */
    @Override
    public final void onClick(View view) {
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
        taskFinishedWithRecommendListActivity.onContinueClick();
    }
}
