/*
 * Keeps a button's pulse animation looping. When the animation ends, it restarts the animator of
 * the finish screen it was built for, as long as that screen is still started. The constructor
 * used decides which of the two screen fields is set, and onAnimationEnd checks the playing-time
 * screen first.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.norsalix.art.activity.AchievementFinishActivity;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonAnimatorListener implements Animator.AnimatorListener {

    /**
     * Null when the listener is built for the playing-time screen.
     */
    public final AchievementFinishActivity activity;

    /** Set instead of activity for the playing-time reward screen's pulsing double-reward button. */
    public PlayingTimeTaskFinishActivity playingTimeActivity;

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (playingTimeActivity != null) {
            // The same pulse loop: played again while the screen is started.
            if (playingTimeActivity.started) {
                playingTimeActivity.btnAnimator.start();
            }
            return;
        }
        // Reached only when playingTimeActivity is null, which is the achievement-screen
        // constructor's case.
        AchievementFinishActivity activity = this.activity;
        if (activity.isStarted) {
            ValueAnimator btnAnimator = activity.btnAnimator;
            if (btnAnimator == null) {
                // An animator that was never assigned fails with an uninitialized-property
                // exception rather than a plain NullPointerException.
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

    public ButtonAnimatorListener(PlayingTimeTaskFinishActivity activity) {
        this.activity = null;
        this.playingTimeActivity = activity;
    }

}
