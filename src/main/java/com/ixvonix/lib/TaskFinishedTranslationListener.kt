/*
 * Each animated float is applied as the vertical translation of the activity's festival container;
 * nothing happens while that container is null.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

class TaskFinishedTranslationListener(private val activity: TaskFinishedWithRecommendListActivity) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val translationY = animation.animatedValue as Float
        activity.festivalContainer?.translationY = translationY
    }
}
