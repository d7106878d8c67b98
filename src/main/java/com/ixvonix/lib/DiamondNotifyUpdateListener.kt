package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.AchievementFinishActivity

/**
 * Moves the "+N" diamond label of the achievement finish screen from its centre towards a point
 * near the top-right of the container while shrinking it to nothing (as the achievement screen's
 * DiamondRewardAnimListener does). Both points are measured on the first frame, after layout.
 */
class DiamondNotifyUpdateListener(private val activity: AchievementFinishActivity) : ValueAnimator.AnimatorUpdateListener {
    private var sourceX = 0
    private var sourceY = 0
    private var targetX = 0
    private var targetY = 0

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val label = activity.tvDiamondRewardNotifyView
        if (sourceX == 0 || sourceY == 0) {
            sourceX = label.left + label.width / 2
            sourceY = label.top + label.height / 2
        }
        if (targetX == 0 || targetY == 0) {
            targetX = activity.clContainer.width - 180
            targetY = 50
        }
        label.translationX = (targetX - sourceX) * value
        label.translationY = (targetY - sourceY) * value
        val scale = 1f - value
        label.scaleX = scale
        label.scaleY = scale
    }
}
