package com.ixvonix.lib;

import android.view.View;

/**
 * Tap on a feedback row: flips its checked state, which updates the background and the adapter's
 * selection.
 */
public final class FeedbackItemClickListener implements View.OnClickListener {
    public final FeedbackListAdapter.FeedbackViewHolder holder;

    public FeedbackItemClickListener(FeedbackListAdapter.FeedbackViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FeedbackListAdapter.FeedbackViewHolder holder = this.holder;
        holder.checked = !holder.checked;
        holder.updateCheckedState();
    }
}
