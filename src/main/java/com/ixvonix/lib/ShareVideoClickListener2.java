/*
 * Click handler for the video share button on the task-finished screen with recommendations. It
 * starts the video share first, then logs a click event named after the screen with button set to
 * video. Last, it tracks a card event for the item id from the intent.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

public final class ShareVideoClickListener2 implements View.OnClickListener {
    public final TaskFinishedWithRecommendListActivity activity;

    public ShareVideoClickListener2(TaskFinishedWithRecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TaskFinishedWithRecommendListActivity activity = this.activity;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        // Throws if the captured activity is null, before sharing starts.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.shareVideo();

        EventTracker.Companion companion = EventTracker.COMPANION;
        String eventName = Intrinsics.stringPlus(activity.getScreenName(), "_onClick");
        Bundle bundle = new Bundle();
        bundle.putString("button", "video");
        companion.logEvent(eventName, bundle);

        String stringExtra = activity.getIntent().getStringExtra("extra_id");
        if (stringExtra == null) {
            // A missing extra is tracked as the literal "Null", so the card event always has an
            // id.
            stringExtra = "Null";
        }
        companion.trackCardEvent("TaskFinishedActivity_ShareVideo_onClick", stringExtra, null);
    }
}
