/*
 * Ends the reward notification: when the notification view has not been laid out, it is hidden and
 * the finish callback runs at once; otherwise a 500 ms linear animation fades it out while moving
 * and shrinking it onto the hint button, and the attached listener takes over when the animation
 * ends.
 */
package com.ixvonix.lib;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.view.RewardNotifyView;

public final class RewardAnimationRunnable implements Runnable {
    public final JigsawTaskActivity activity;

    public RewardAnimationRunnable(JigsawTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        JigsawTaskActivity activity = this.activity;
        ViewGroup notifyGroup = activity.rewardNotifyView;
        // A zero width also keeps the scale division below from dividing by zero.
        if (notifyGroup.getWidth() == 0) {
            activity.rewardNotifyView.setVisibility(View.GONE);
            activity.rewardNotifyShowing = false;
            activity.onRewardNotifyFinished();
        } else {
            // Move and shrink the reward notification onto the center of the hint button
            ImageView hintView = activity.hintView;
            // Half sizes use integer division before the float add, so a 45 px width contributes
            // 22.
            float hintCenterX = hintView.getX() + activity.hintView.getWidth() / 2;
            float hintCenterY = activity.hintView.getY() + activity.hintView.getHeight() / 2;
            float notifyCenterX = activity.rewardNotifyView.getX() + activity.rewardNotifyView.getWidth() / 2;
            float notifyCenterY = activity.rewardNotifyView.getY() + activity.rewardNotifyView.getHeight() / 2;
            // Example: a hint center of (100, 500) and a notification center of (540, 900) give a
            // translation of (-440, -400).
            float translationX = hintCenterX - notifyCenterX;
            float translationY = hintCenterY - notifyCenterY;
            float hintWidth = activity.hintView.getWidth();
            // Example: a 60 px hint over a 300 px notification gives scale 0.2, matching the
            // hint's width.
            float scale = hintWidth / activity.rewardNotifyView.getWidth();
            RewardNotifyView rewardNotifyView = activity.rewardNotifyView;
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(rewardNotifyView,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0.0F),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translationX),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translationY),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, scale));
            // Plays once with no repeats.
            animator.setRepeatCount(0);
            animator.setDuration(500L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new RewardNotifyAnimatorListener(activity));
            animator.start();
        }
    }
}
