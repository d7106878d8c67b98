/*
 * Forwards a click on the task list's more row to the listener of the MoreViewHolder it was built
 * with. It does nothing when that holder's listener is null.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ModuleClickListener implements View.OnClickListener {
	public final TaskListAdapter.MoreViewHolder holder;

	public ModuleClickListener(TaskListAdapter.MoreViewHolder moreViewHolder) {
		this.holder = moreViewHolder;
	}

	@Override
	public final void onClick(View view) {
		TaskListAdapter.MoreViewHolder moreViewHolder = this.holder;
		Intrinsics.checkNotNullParameter(moreViewHolder, "this$0");
		TaskListAdapter.Listener listener = moreViewHolder.listener;
		if (listener != null) {
			listener.onMoreClick();
		}
	}
}
