package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.AchievementActivity;

/**
 * Follows the unlimited-hints entitlement on the achievement screen: while it is held, hints are
 * worthless, so rewards are paid in diamonds and every achieved level can be collected at once.
 */
public final class AchievementUnlimitedHintsObserver implements Observer<Boolean> {
    public final AchievementActivity activity;

    public AchievementUnlimitedHintsObserver(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean unlimited) {
        activity.collectAllMode = Boolean.TRUE.equals(unlimited);
        activity.achievementAdapter.diamondMode = activity.isPremium || activity.collectAllMode;
        activity.refreshList();
        activity.achievementAdapter.notifyDataSetChanged();
    }
}
