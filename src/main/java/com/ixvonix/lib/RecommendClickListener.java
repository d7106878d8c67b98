/*
 * Click listener that passes every click to the given activity's share handler, whichever view was
 * clicked.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

public final class RecommendClickListener implements View.OnClickListener {
    public final TaskFinishedWithRecommendListActivity activity;
    
    public RecommendClickListener(final TaskFinishedWithRecommendListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final TaskFinishedWithRecommendListActivity this$0 = this.activity;
        final String tag = TaskFinishedWithRecommendListActivity.TAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // All share logic lives in the activity, and this listener holds a strong reference to it
        // for as long as the view keeps the listener.
        this$0.onShareClick();
    }
}
