package com.ixvonix.lib;

import android.view.View;

/**
 * Handles clicks on the "more" item by calling the holder's listener. Nothing happens when no
 * listener is set.
 */
public final class ModuleClickListener implements View.OnClickListener {
	public final PaintingTaskAdapter3.MoreViewHolder holder;

	public ModuleClickListener(PaintingTaskAdapter3.MoreViewHolder moreViewHolder) {
		this.holder = moreViewHolder;
	}

	@Override
	public final void onClick(View view) {
		PaintingTaskAdapter3.MoreViewHolder moreViewHolder = this.holder;
		Intrinsics.checkNotNullParameter(moreViewHolder, "this$0");
		PaintingTaskAdapter3.Listener listener = moreViewHolder.listener;
		if (listener != null) {
			listener.onMoreClick();
		}
	}
}
