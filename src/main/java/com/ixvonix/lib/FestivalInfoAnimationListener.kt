/*
 * Moves the task dialog's festival info container vertically, using each animated Float directly
 * as its translationY offset in pixels.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator

class FestivalInfoAnimationListener internal constructor(private val taskDetailDialog: TaskDetailDialogFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        taskDetailDialog.clFestivalInfoContainer.translationY = valueAnimator.animatedValue as Float
    }
}
