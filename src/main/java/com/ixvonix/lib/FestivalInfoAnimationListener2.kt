/*
 * Each animated float is applied as the vertical translation of the host dialog's festival info
 * container.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator

class FestivalInfoAnimationListener2(private val host: TaskDetailDialogFragment) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val translationY = animation.animatedValue as Float
        host.clFestivalInfoContainer.translationY = translationY
    }
}
