package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

import kotlin.jvm.internal.Ref;

/**
 * Plays the hint guide's pulse twice, then hides the guide.
 */
public final class HintGuideAnimatorListener extends AnimatorListenerAdapter {
    public final Ref.IntRef count;
    public final PaintingTaskActivity activity;

    public HintGuideAnimatorListener(Ref.IntRef count, PaintingTaskActivity activity) {
        this.count = count;
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starting from 0, the animation restarts once; after the second end the guide goes.
        ++count.element;
        if (count.element < 2) {
            ValueAnimator animator = activity.progressAnimator;
            if (animator != null) {
                animator.start();
            }
        } else {
            activity.tvHintGuide.setVisibility(View.GONE);
        }
    }
}
