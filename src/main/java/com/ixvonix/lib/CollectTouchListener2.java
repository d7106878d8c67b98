/*
 * Toggles an item's collect flag when a touch on a painting row's collect button ends. It sends
 * the new flag through an asynchronous CollectRequest, but updates the item and the icon at once
 * without waiting for the request. It then notifies the holder's listener and logs an analytics
 * event that names the page and the action.
 */
package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.model.PaintingTaskBrief;
import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;

public final class CollectTouchListener2 implements View.OnTouchListener {
	public final PaintingTaskBrief $item;
	public final int $pageType;
	public final PaintingTaskAdapter2.PaintingViewHolder holder;

	public CollectTouchListener2(PaintingTaskAdapter2.PaintingViewHolder paintingViewHolder, PaintingTaskBrief paintingTaskBrief, int i) {
		this.holder = paintingViewHolder;
		this.$item = paintingTaskBrief;
		this.$pageType = i;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		PaintingTaskAdapter2.PaintingViewHolder holder2 = this.holder;
		PaintingTaskBrief item2 = this.$item;
		int i = this.$pageType;
		Intrinsics.checkNotNullParameter(holder2, "this$0");
		Intrinsics.checkNotNullParameter(item2, "$item");
		// Action 1 is ACTION_UP, so only a finished touch toggles the flag. Every event, of any
		// action, still returns true and is consumed.
		if (motionEvent.getAction() == 1) {
			int[] iArr = {0, 0};
			// The icon's window position is captured before the toggle, so onDrag can start from
			// it if the item becomes collected.
			holder2.getCollectImage().getLocationInWindow(iArr);
			boolean z = false;
			// Flips 0 to 1 and 1 to 0.
			int isCollect = (item2.isCollect() + 1) % 2;
			// The request runs on the single scheduler and reports to CollectStatusObserver on the
			// main scheduler. The local state set below does not depend on its outcome.
			Completable.create(new CollectRequest(item2, isCollect)).subscribeOn(SchedulerHolder.singleScheduler).observeOn(Schedulers2.getMainScheduler()).subscribe(new CollectStatusObserver(holder2));
			item2.setCollect(isCollect);
			if (item2.isCollect() == 0) {
				holder2.getCollectImage().setImageResource(R.drawable.ic_collect_inactivated);
			} else {
				holder2.getCollectImage().setImageResource(R.drawable.ic_collect_activated);
				PaintingTaskAdapter2.ItemActionListener itemActionListener = holder2.getItemListener();
				if (itemActionListener != null) {
					itemActionListener.onDrag(iArr[0], iArr[1]);
				}
			}
			PaintingTaskAdapter2.ItemActionListener itemActionListener2 = holder2.getItemListener();
			if (itemActionListener2 != null) {
				if (isCollect == 1) {
					z = true;
				}
				itemActionListener2.onCollectClick(item2, z);
			}
			// pageType 0 maps to gallery, 1 to daily, and any other value to mywork.
			String page = i != 0 ? i != 1 ? "mywork" : "daily" : "gallery";
			String type = item2.isCollect() == 0 ? "cancel" : "collect";
			EventTracker.COMPANION.logEvent("Collect_Button_onClick", StringUtils2.bundleOf("page", page, "type", type));
		}
		return true;
	}
}
