/*
 * Copies each frame's animated value into the festival container's translationY. The animator must
 * produce Float values or the cast throws.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.TaskFinishedActivity

class FestivalInfoAnimatorListener(private val activity: TaskFinishedActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.clFestivalInfoContainer.translationY = animation.animatedValue as Float
    }
}
