/*
 * Handles the download button on the finished-task screen. It saves the image to the gallery, then
 * logs a click event named after the page and a card event keyed by the intent's extra_id.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.TaskFinishedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener2 implements View.OnClickListener {
	public final TaskFinishedActivity activity;

	public DownloadClickListener2(TaskFinishedActivity taskFinishedActivity) {
		this.activity = taskFinishedActivity;
	}

	@Override
	public final void onClick(View view) {
		TaskFinishedActivity this$0 = this.activity;
		TaskFinishedActivity.Companion companion = TaskFinishedActivity.Companion;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.saveImageToGallery();
		EventTracker.Companion companion2 = EventTracker.COMPANION;
		// The event name is the activity's page name followed by _onClick.
		String stringPlus = Intrinsics.stringPlus(this$0.getPageName(), "_onClick");
		Bundle bundle = new Bundle();
		bundle.putString("button", "download");
		companion2.logEvent(stringPlus, bundle);
		String stringExtra = this$0.getIntent().getStringExtra("extra_id");
		// A missing extra_id is reported as the literal string Null instead of being passed on as
		// null.
		companion2.trackCardEvent("TaskFinishedActivity_Download_onClick", stringExtra == null ? "Null" : stringExtra, null);
	}
}
