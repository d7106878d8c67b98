/*
 * A click listener that closes the FeedbackActivity it was built with by calling finish, whatever
 * view was clicked.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.norsalix.art.activity.FeedbackActivity;

import java.util.List;

public final class FeedbackCloseListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity activity = this.activity;
        List<FeedbackItem> list = FeedbackActivity.feedbackOptions;
        // A listener built with a null activity throws here, before finish is called.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
