package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.norsalix.art.activity.CoinBonusActivity

/**
 * Puts the double-reward amount back in place when its bounce ends or is cancelled.
 */
class BtnAnimatorListener(private val activity: CoinBonusActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.clDoubleRewardAmount.translationY = 0f
    }
}
