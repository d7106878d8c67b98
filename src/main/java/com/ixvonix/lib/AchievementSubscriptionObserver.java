package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.AchievementActivity;

/**
 * Follows the subscription on the achievement screen: a subscriber is paid in diamonds (ten per
 * hint) rather than hints, so the list shows its rewards as diamonds.
 */
public final class AchievementSubscriptionObserver implements Observer<Boolean> {
    public final AchievementActivity activity;

    public AchievementSubscriptionObserver(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean subscribed) {
        activity.isPremium = Boolean.TRUE.equals(subscribed);
        activity.achievementAdapter.diamondMode = activity.isPremium || activity.collectAllMode;
        activity.achievementAdapter.notifyDataSetChanged();
    }
}
