package com.ixvonix.lib

import android.animation.Animator
import android.view.View

/** The end of today's gift reveal (DailyGiftOpenListener): the unopened cover and the turning preview go away. */
class GiftRevealEndListener(private val holder: DailyListAdapter.TodayViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        holder.notOpenGroup.visibility = View.GONE
        holder.openGiftPreview.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        holder.notOpenGroup.visibility = View.GONE
        holder.openGiftPreview.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
