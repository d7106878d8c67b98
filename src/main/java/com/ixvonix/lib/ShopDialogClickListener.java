package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click on a daily card (outside its pictures) to the view holder's listener.
 */
public final class ShopDialogClickListener implements View.OnClickListener {
    public final DailyListAdapter2.TaskViewHolder owner;

    public ShopDialogClickListener(DailyListAdapter2.TaskViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DailyListAdapter2.TaskViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        DailyListAdapter2.TaskViewHolder.TaskClickListener listener = owner.clickListener;
        // With no listener attached, the click is ignored.
        if (listener != null) {
            listener.onListClick();
        }
    }
}
