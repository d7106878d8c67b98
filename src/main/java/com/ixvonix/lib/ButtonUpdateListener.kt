package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.AchievementFinishActivity

/**
 * Pulses the double-reward button of the achievement finish screen: the animated Float scales
 * both axes alike.
 */
class ButtonUpdateListener(private val activity: AchievementFinishActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        activity.clDoubleRewardBtn.scaleX = scale
        activity.clDoubleRewardBtn.scaleY = scale
    }
}
