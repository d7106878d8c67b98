/*
 * On click, has the finished-task activity share its image, then records two analytics events. One
 * is a click event named after the page and tagged with the share button. The other is a card
 * event carrying the task id from the launching intent.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.TaskFinishedActivity;

public final class ShareClickListener2 implements View.OnClickListener {
    public final TaskFinishedActivity activity;
    
    public ShareClickListener2(final TaskFinishedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final TaskFinishedActivity this$0 = this.activity;
        final TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Sharing runs before any logging, so an exception thrown by shareImage skips both events.
        this$0.shareImage();
        final EventTracker.Companion companion2 = EventTracker.COMPANION;
        // Example: a page name of "Page" gives the event name "Page_onClick".
        final String eventName = Intrinsics.stringPlus(this$0.getPageName(), "_onClick");
        final Bundle bundle = new Bundle();
        bundle.putString("button", "share");
        companion2.logEvent(eventName, bundle);
        final String stringExtra = this$0.getIntent().getStringExtra("extra_id");
        // A missing extra_id is logged as the literal "Null" instead of null.
        companion2.trackCardEvent("TaskFinishedActivity_Share_onClick", stringExtra == null ? "Null" : stringExtra, null);
    }
}
