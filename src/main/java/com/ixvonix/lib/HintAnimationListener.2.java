package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class HintAnimationListener implements Animator.AnimatorListener {
    public final HintShownTracker state;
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
        ++this.state.count;
        if (this.state.count < 2) {
            ValueAnimator hintAnimator = this.activity.hintAnimator;
            if (hintAnimator != null) {
                hintAnimator.start();
            }
        } else {
            TextView tvHintGuide = this.activity.tvHintGuide;
            if (tvHintGuide != null) {
                // 8 is View.GONE.
                tvHintGuide.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvHintGuide");
                throw null;
            }
        }
    }

    public HintAnimationListener(HintShownTracker state, PaintingTaskActivity activity) {
        super();
        this.state = state;
        this.activity = activity;
    }
}
