/*
 * Click handler that shows or hides a view holder's gift reward layout and logs an analytics event
 * on every click.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GiftsToggleClickListener implements View.OnClickListener {
    public final EventDetailAdapter.PartViewHolder owner;

    public GiftsToggleClickListener(EventDetailAdapter.PartViewHolder partViewHolder) {
        this.owner = partViewHolder;
    }

    @Override
    public final void onClick(View view) {
        EventDetailAdapter.PartViewHolder partViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(partViewHolder, "this$0");
        // Visibility 0 is VISIBLE and 8 is GONE. A visible layout is hidden and its shine
        // animation cancelled. Otherwise the layout is shown, the animation started, and the
        // holder's tick runnable posted to run after 3000 ms.
        if (partViewHolder.giftRewardLayout.getVisibility() == 0) {
            partViewHolder.giftRewardLayout.setVisibility(8);
            partViewHolder.shineAnimator.cancel();
        } else {
            partViewHolder.giftRewardLayout.setVisibility(0);
            partViewHolder.handler.postDelayed(partViewHolder.tickRunnable, 3000);
            partViewHolder.shineAnimator.start();
        }
        Analytics.COMPANION.logEventDefault(Analytics.COMPANION, "ChristmasActivity_Gifts_onClick", null, 2);
    }
}
