/*
 * Share-video button handler: starts the share, then logs a click event named after the page and a
 * card event for the task id.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.TaskFinishedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareVideoClickListener implements View.OnClickListener {
    public final TaskFinishedActivity activity;

    @Override
    public final void onClick(View view) {
        TaskFinishedActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.shareVideo();
        EventTracker.Companion analytics = Analytics.Companion;
        // Event name is the page name plus _onClick, with the button recorded as video.
        String eventName = Intrinsics.stringPlus(activity.getPageName(), "_onClick");
        Bundle bundle = new Bundle();
        bundle.putString("button", "video");
        analytics.logEvent(eventName, bundle);
        String stringExtra = activity.getIntent().getStringExtra("extra_id");
        // A missing extra_id intent extra is logged as the text Null.
        analytics.trackCardEvent("TaskFinishedActivity_ShareVideo_onClick", stringExtra == null ? "Null" : stringExtra, null);
    }

    public ShareVideoClickListener(TaskFinishedActivity taskFinishedActivity) {
        this.activity = taskFinishedActivity;
    }
}
