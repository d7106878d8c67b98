/*
 * Copies each animation frame's float value onto the alpha of the finish badge and level views, so
 * both fade together.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.AchievementFinishActivity

class AchievementAlphaListener(
    private val activity: AchievementFinishActivity
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires a float-valued animator, such as one built with ValueAnimator.ofFloat.
        val value = animation.animatedValue as Float
        activity.ivFinishBadge.alpha = value
        activity.ivFinishLevel.alpha = value
    }
}
