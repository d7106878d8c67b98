package com.ixvonix.lib

import android.animation.Animator
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity

/**
 * Closes the playing-time reward screen once the "+N" diamonds have flown to the balance; a
 * cancelled animation leaves it open.
 */
class DiamondRewardAnimatorListener(private val activity: PlayingTimeTaskFinishActivity) : Animator.AnimatorListener {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            activity.finish()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
