package com.ixvonix.lib

import android.animation.ValueAnimator
import android.view.View
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity

/**
 * Moves the "+N" diamond label of the playing-time reward screen from its centre towards a point
 * near the top-right of the container while shrinking it to nothing (as on the achievement
 * screens; DiamondNotifyUpdateListener is the achievement finish screen's). Both points are measured
 * on the first frame, after layout; the label and container are read then.
 */
open class DiamondRewardUpdateListener(private val labelOf: () -> View, private val containerOf: () -> View) :
    ValueAnimator.AnimatorUpdateListener {
    constructor(activity: PlayingTimeTaskFinishActivity) :
        this({ activity.tvDiamondRewardNotifyView }, { activity.clContainer })

    private var sourceX = 0
    private var sourceY = 0
    private var targetX = 0
    private var targetY = 0

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val label = labelOf()
        if (sourceX == 0 || sourceY == 0) {
            sourceX = label.left + label.width / 2
            sourceY = label.top + label.height / 2
        }
        if (targetX == 0 || targetY == 0) {
            targetX = containerOf().width - 180
            targetY = 50
        }
        label.translationX = (targetX - sourceX) * value
        label.translationY = (targetY - sourceY) * value
        val scale = 1f - value
        label.scaleX = scale
        label.scaleY = scale
    }
}
