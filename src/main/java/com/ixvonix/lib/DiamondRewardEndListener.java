package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.art.activity.AchievementActivity;

/**
 * End of the "+N" diamond reward animation on the achievement screen: the label, which has flown
 * to the diamond counter and shrunk to nothing, is hidden.
 */
public final class DiamondRewardEndListener extends AnimatorListenerAdapter {
    public final AchievementActivity activity;

    public DiamondRewardEndListener(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.tvDiamondRewardNotifyView.setVisibility(View.GONE);
    }
}
