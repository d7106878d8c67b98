/*
 * Copies each animated Float directly into the activity's banner container translationY, and does
 * nothing while the container is null.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

class TaskFinishedAnimListener(private val activity: TaskFinishedWithRecommendListActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        if (activity.bannerContainer != null) {
            activity.bannerContainer!!.translationY = value
        }
    }
}
