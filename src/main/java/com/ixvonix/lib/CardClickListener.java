/*
 * Turns a click into a hint request: the holder's hint listener, read at click time rather than at
 * construction, gets onGetHint, and a null listener makes the click do nothing.
 */
package com.ixvonix.lib;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    public final AchievementListAdapter.AchievementViewHolder owner;

    public CardClickListener(AchievementListAdapter.AchievementViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AchievementListAdapter.AchievementViewHolder owner = this.owner;
        AchievementListAdapter.AchievementViewHolder.HintClickListener listener = owner.getHintListener();
        if (listener != null) {
            listener.onGetHint();
        }
    }
}
