/*
 * A click handler bound to one header view holder. A click is forwarded to the holder's current
 * action listener as a back action.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final AchievementListAdapter.HeaderViewHolder owner;

    public DismissClickListener(AchievementListAdapter.HeaderViewHolder headerViewHolder) {
        this.owner = headerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        AchievementListAdapter.HeaderViewHolder headerViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(headerViewHolder, "this$0");
        // The listener is read at click time rather than at construction, so a listener set later
        // still gets the event. When none is set, the click does nothing.
        AchievementListAdapter.HeaderViewHolder.HeaderActionListener headerActionListener = headerViewHolder.getListener();
        if (headerActionListener != null) {
            headerActionListener.onHeaderBack();
        }
    }
}
