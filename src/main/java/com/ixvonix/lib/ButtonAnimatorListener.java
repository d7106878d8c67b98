package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.norsalix.art.activity.AchievementFinishActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonAnimatorListener implements Animator.AnimatorListener {

    public final AchievementFinishActivity activity;

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AchievementFinishActivity activity = this.activity;
        // Starts btnAnimator when this animation ends, but only while the activity reports
        // isStarted.
        if (activity.isStarted) {
            ValueAnimator btnAnimator = activity.btnAnimator;
            // An unset btnAnimator throws an uninitialized-property error here instead of a
            // NullPointerException.
            if (btnAnimator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnAnimator");
                throw null;
            }

            btnAnimator.start();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    public ButtonAnimatorListener(AchievementFinishActivity activity) {
        this.activity = activity;
    }

}
