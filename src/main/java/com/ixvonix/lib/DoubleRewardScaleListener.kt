/*
 * Sets both scale axes of the activity's clDoubleRewardBtn to each float value the animator emits,
 * so one animator resizes the view evenly in width and height.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity

class DoubleRewardScaleListener(@JvmField val activity: PlayingTimeTaskFinishActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Float
        activity.clDoubleRewardBtn.scaleX = animatedValue
        activity.clDoubleRewardBtn.scaleY = animatedValue
    }
}
