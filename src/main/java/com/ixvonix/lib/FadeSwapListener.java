/*
 * Animator listener that swaps two image views: shownView becomes visible as the animation starts,
 * and hiddenView is set to GONE when it ends.
 */
package com.ixvonix.lib;

import android.animation.Animator;

import androidx.appcompat.widget.AppCompatImageView;

public final class FadeSwapListener implements Animator.AnimatorListener {
    public final AppCompatImageView hiddenView;
    public final AppCompatImageView shownView;

    public FadeSwapListener(AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2) {
        this.hiddenView = appCompatImageView;
        this.shownView = appCompatImageView2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // A cancelled Android animator still calls onAnimationEnd, so hiddenView is hidden on
        // cancel as well.
        this.hiddenView.setVisibility(8);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        this.shownView.setVisibility(0);
    }
}
