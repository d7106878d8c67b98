package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * After the festival bar has slid into the detail dialog, it stays for five seconds and then
 * slides out again and is hidden.
 */
class FestivalAnimatorListener(private val dialog: TaskDetailDialogFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (dialog.view == null) {
            return
        }
        val container = dialog.clFestivalInfoContainer
        val slideOut = ValueAnimator.ofFloat(0.0f, PreferenceUtils.dpToPx(-80.0f))
        slideOut.addUpdateListener(FestivalInfoAnimationListener2(dialog))
        slideOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                container.visibility = View.GONE
            }
        })
        slideOut.startDelay = 5000L
        slideOut.duration = 1000L
        dialog.animatorSecond = slideOut
        slideOut.start()
    }
}
