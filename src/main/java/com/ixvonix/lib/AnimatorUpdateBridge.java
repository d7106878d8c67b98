/*
 * Bridges a float ValueAnimator to a ProgressSpinnerDrawable. On every frame the animated value
 * goes first to the ring-color update and then to the progress update for one arc state, and only
 * after both is the drawable invalidated.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

/**
 * Applies each animated value to the drawable's arc state and redraws it
 */
public class AnimatorUpdateBridge implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressSpinnerDrawable drawable;
    public final ProgressSpinnerDrawable.ArcState state;

    public AnimatorUpdateBridge(@NonNull ProgressSpinnerDrawable drawable,
                                @NonNull ProgressSpinnerDrawable.ArcState arcState) {
        this.drawable = drawable;
        this.state = arcState;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast assumes the animator produces Float values; an animator built for ints would
        // throw ClassCastException here.
        float animatedFraction = (float) animation.getAnimatedValue();
        drawable.updateRingColor(animatedFraction, state);
        drawable.applyProgress(animatedFraction, state, false);
        // Invalidating last means the next draw sees both the colour and the progress already set
        // for this frame.
        drawable.invalidateSelf();
    }
}
