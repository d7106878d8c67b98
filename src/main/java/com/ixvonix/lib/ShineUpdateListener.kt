package com.ixvonix.lib

import android.animation.ValueAnimator

/** The gift icon's shine on an event detail group row: the icon dims and brightens back with the animated value. */
class ShineUpdateListener(private val holder: EventDetailAdapter.PartViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        holder.giftIcon.alpha = 1f - 0.4f * value
    }
}
