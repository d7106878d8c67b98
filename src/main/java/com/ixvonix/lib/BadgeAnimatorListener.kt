package com.ixvonix.lib

import android.animation.Animator
import com.norsalix.art.activity.AchievementFinishActivity

/**
 * Ends the badge fade-in of the achievement finish screen: whether the animator ran out or was
 * cancelled (onStop), the badge and its level are left fully shown.
 */
class BadgeAnimatorListener(private val activity: AchievementFinishActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        activity.ivFinishBadge.alpha = 1f
        activity.ivFinishLevel.alpha = 1f
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
