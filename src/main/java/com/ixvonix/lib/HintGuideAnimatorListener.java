/*
 * Counts the ends of the painting screen's hint animation. It either replays the screen's
 * progressAnimator or, once enough runs are done, hides the hint guide text.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import com.norsalix.art.activity.PaintingTaskActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class HintGuideAnimatorListener implements Animator.AnimatorListener {
    /**
     * The count lives in a Ref, so whoever creates this listener shares one mutable value with it.
     * This listener only increments it and never resets it.
     */
    public final Ref.IntRef state;
    public final PaintingTaskActivity activity;

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation restarts while the incremented count stays below 2; after that the guide
        // text is hidden. Starting from 0, the hint plays twice.
        ++this.state.element;
        if (this.state.element < 2) {
            ValueAnimator hintAnimator = this.activity.progressAnimator;
            if (hintAnimator != null) {
                hintAnimator.start();
            }
        } else {
            TextView tvHintGuide = this.activity.tvHintGuide;
            if (tvHintGuide != null) {
                // 8 is View.GONE.
                tvHintGuide.setVisibility(8);
            } else {
                // This branch runs only when tvHintGuide was never set. It throws Kotlin's
                // uninitialized-property error, so the throw null below is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("tvHintGuide");
                throw null;
            }
        }
    }

    public HintGuideAnimatorListener(Ref.IntRef state, PaintingTaskActivity activity) {
        super();
        this.state = state;
        this.activity = activity;
    }
}
