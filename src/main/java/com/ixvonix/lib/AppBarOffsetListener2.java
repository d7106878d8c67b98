/*
 * Forwards each frame of a float ValueAnimator to a MaterialShapeDrawable as its offset, so the
 * drawable's offset follows the animation frame by frame.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

public class AppBarOffsetListener2 implements ValueAnimator.AnimatorUpdateListener {

    public final MaterialShapeDrawable offsetListener;

    public AppBarOffsetListener2(@NonNull AppBarLayout appBarLayout,
                                 @NonNull MaterialShapeDrawable offsetListener) {
        this.offsetListener = offsetListener;
    }

    // ValueAnimator.AnimatorUpdateListener methods
    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        float value = (float) animation.getAnimatedValue();
        // Each frame replaces the previous offset outright; nothing is accumulated between frames.
        offsetListener.setOffset(value);
    }
}
