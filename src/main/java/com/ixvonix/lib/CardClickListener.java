package com.ixvonix.lib;

import android.view.View;

/**
 * Forwards a card click to the owning view holder's listener.
 */
public final class CardClickListener implements View.OnClickListener {
    public final AchievementAdapter.AchievementViewHolder owner;

    public CardClickListener(AchievementAdapter.AchievementViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AchievementAdapter.AchievementViewHolder owner = this.owner;
        AchievementAdapter.AchievementViewHolder.OnCardClickListener listener = owner.onCardClickListener;
        // The listener is optional. A click with none set does nothing.
        if (listener != null) {
            listener.onCardClick();
        }
    }
}
