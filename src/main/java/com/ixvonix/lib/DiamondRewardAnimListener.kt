/*
 * Moves the reward notification view from its own centre toward a fixed point near the container's
 * top-right, shrinking it as the animated Float runs from 0 to 1. Source and target coordinates
 * live in shared mutable int holders. A zero in either coordinate counts as unset, so they are
 * filled from the current layout on the first frame that sees it.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.AchievementActivity
import kotlin.jvm.internal.Ref.IntRef as HintShownTracker

class DiamondRewardAnimListener(
    private val sourceX: HintShownTracker,
    private val sourceY: HintShownTracker,
    private val activity: AchievementActivity,
    private val targetX: HintShownTracker,
    private val targetY: HintShownTracker
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(anim: ValueAnimator) {
        val value = anim.animatedValue as Float
        if (sourceX.element == 0 || sourceY.element == 0) {
            sourceX.element =
                activity.tvDiamondRewardNotifyView.left + activity.tvDiamondRewardNotifyView.width / 2
            sourceY.element =
                activity.tvDiamondRewardNotifyView.top + activity.tvDiamondRewardNotifyView.height / 2
        }
        if (targetX.element == 0 || targetY.element == 0) {
            // Fly towards a fixed point near the top-right of the container
            targetX.element = activity.clContainer.width - 180
            targetY.element = 50
        }
        // Translation is an offset from the layout position. Source (100,400), target (900,50) and
        // value 0.5 give (400,-175).
        val xPos = (targetX.element - sourceX.element) * value
        val yPos = (targetY.element - sourceY.element) * value
        activity.tvDiamondRewardNotifyView.translationX = xPos
        activity.tvDiamondRewardNotifyView.translationY = yPos
        // Full size at 0, invisible at 1.
        val scale = 1f - value
        activity.tvDiamondRewardNotifyView.scaleX = scale
        activity.tvDiamondRewardNotifyView.scaleY = scale
    }
}
