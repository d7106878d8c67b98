/*
 * Applies each Float frame of a ValueAnimator as equal X and Y scale on the activity's
 * tvHintGuide, so the hint grows or shrinks about its centre.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.PaintingTaskActivity

class HintGuideScaleListener(private val activity: PaintingTaskActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        with(activity) {
            // The cast needs an animator built from float values; an int-valued one throws
            // ClassCastException here.
            val value = valueAnimator.animatedValue as Float
            tvHintGuide.pivotX = tvHintGuide.width / 2f
            tvHintGuide.pivotY = tvHintGuide.height / 2f
            tvHintGuide.scaleX = value
            tvHintGuide.scaleY = value
        }
    }
}
