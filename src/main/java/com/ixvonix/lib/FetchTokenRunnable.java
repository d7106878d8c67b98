/*
 * A Runnable that requests the Firebase instance ID and hands the result to a CopyTokenListener
 * bound to the given developer activity. Any exception thrown while starting the request is
 * printed and swallowed, so run never throws from that call.
 */
package com.ixvonix.lib;

import com.google.firebase.iid.FirebaseInstanceId;
import com.norsalix.art.activity.DeveloperActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FetchTokenRunnable implements Runnable {
	public final DeveloperActivity activity;

	public FetchTokenRunnable(DeveloperActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		DeveloperActivity activity = this.activity;
		DeveloperActivity.Companion companion = DeveloperActivity.Companion;
		Intrinsics.checkNotNullParameter(activity, "this$0");

		try {
			FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new CopyTokenListener(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
