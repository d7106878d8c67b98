/*
 * Moves clDoubleRewardAmount linearly between two Y positions as the animator runs; for example,
 * from 100 to 300 at progress 0.25 gives a translationY of 150.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.CoinBonusActivity

class CoinBonusAnimator(
    val coinBonusActivity: CoinBonusActivity,
    val fromLocationY: Int,
    val toLocationY: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        coinBonusActivity.clDoubleRewardAmount.translationY =
            fromLocationY + (toLocationY - fromLocationY) * progress
    }
}
