package com.ixvonix.lib;

import android.animation.ValueAnimator;

import androidx.appcompat.widget.AppCompatImageView;

import com.norsalix.art.view.SignInDayView;

/**
 * Moves the reward icon of a claimable sign-in day by each value of its shake animation (0 to
 * -10 and back, in pixels).
 */
public final class ShakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SignInDayView dayView;

    public ShakeUpdateListener(SignInDayView dayView) {
        this.dayView = dayView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        AppCompatImageView rewardIcon = dayView.rewardIcon;
        if (rewardIcon != null) {
            rewardIcon.setTranslationY((Float) animation.getAnimatedValue());
        }
    }
}
