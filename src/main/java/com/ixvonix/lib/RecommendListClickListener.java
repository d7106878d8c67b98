/*
 * Click listener that forwards every click to the activity's onDownloadClick, ignoring the clicked
 * view.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

public final class RecommendListClickListener implements View.OnClickListener {

    public final TaskFinishedWithRecommendListActivity activity;

    public RecommendListClickListener(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        this.activity = taskFinishedWithRecommendListActivity;
    }

    @Override
    public final void onClick(View view) {
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        // The activity is null-checked before the call, so a null activity fails with a
        // null-parameter exception.
        Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
        taskFinishedWithRecommendListActivity.onDownloadClick();
    }
}
