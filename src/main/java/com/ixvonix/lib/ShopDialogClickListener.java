package com.ixvonix.lib;

import android.view.View;

/**
 * Forwards a shop click to the view holder's listener.
 */
public final class ShopDialogClickListener implements View.OnClickListener {
    public final DailyListAdapter.TaskViewHolder owner;

    public ShopDialogClickListener(DailyListAdapter.TaskViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DailyListAdapter.TaskViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        DailyListAdapter.TaskViewHolder.Listener listener = owner.listener;
        // With no listener attached, the click is ignored.
        if (listener != null) {
            listener.onShopClicked();
        }
    }
}
