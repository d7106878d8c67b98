/*
 * Animator listener for the painting screen. When the animation ends, it hides the reward notice
 * view by setting its visibility to 8, clears rewardGranted and refreshes the hint reward count.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class RewardNotifyHideListener extends AnimatorListenerAdapter {
    public final PaintingTaskActivity activity;

    public RewardNotifyHideListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup viewGroup = activity.rewardNotifyView;
        if (viewGroup != null) {
            viewGroup.setVisibility(8);
            activity.rewardGranted = false;
            activity.updateHintRewardCount();
            return;
        }
        // If the view was never assigned, this throws and none of the state above changes.
        Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
        throw null;
    }
}
