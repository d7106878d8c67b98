package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.AchievementActivity

class DiamondRewardAnimListener(
    private val sourceX: HintShownTracker,
    private val sourceY: HintShownTracker,
    private val activity: AchievementActivity,
    private val targetX: HintShownTracker,
    private val targetY: HintShownTracker
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(anim: ValueAnimator) {
        val value = anim.animatedValue as Float
        // Zero marks the start point as not yet measured, so the view's centre is read on the
        // first frame after it has been laid out and reused on later frames.
        if (sourceX.value == 0 || sourceY.value == 0) {
            sourceX.value =
                activity.tvDiamondRewardNotifyView.left + activity.tvDiamondRewardNotifyView.width / 2
            sourceY.value =
                activity.tvDiamondRewardNotifyView.top + activity.tvDiamondRewardNotifyView.height / 2
        }
        if (targetX.value == 0 || targetY.value == 0) {
            // Fly towards a fixed point near the top-right of the container
            targetX.value = activity.clContainer.width - 180
            targetY.value = 50
        }
        // Moves the view along a straight line from its centre. For example, with source 100,
        // target 500 and value 0.5, translationX is 200.
        val xPos = (targetX.value - sourceX.value) * value
        val yPos = (targetY.value - sourceY.value) * value
        activity.tvDiamondRewardNotifyView.translationX = xPos
        activity.tvDiamondRewardNotifyView.translationY = yPos
        // The view shrinks as it travels and reaches scale 0 when value is 1.
        val scale = 1f - value
        activity.tvDiamondRewardNotifyView.scaleX = scale
        activity.tvDiamondRewardNotifyView.scaleY = scale
    }
}
