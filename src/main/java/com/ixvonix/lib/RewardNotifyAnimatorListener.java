package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.art.activity.JigsawTaskActivity;

/** The "+N hints" notice has flown into the hint button (RewardAnimationRunnable): it hides and is put back. */
public final class RewardNotifyAnimatorListener extends AnimatorListenerAdapter {
    public final JigsawTaskActivity activity;

    public RewardNotifyAnimatorListener(JigsawTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.rewardNotifyView.setVisibility(View.GONE);
        activity.rewardNotifyShowing = false;
        activity.onRewardNotifyFinished();
    }
}
