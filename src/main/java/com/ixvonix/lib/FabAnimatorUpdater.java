/*
 * Redraws one view on every frame of a value animation by invalidating it. The behavior passed to
 * the constructor is not stored.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class FabAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public FabAnimatorUpdater(FabTransformationBehavior fabTransformationBehavior, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.invalidate();
    }
}
