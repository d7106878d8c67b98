/*
 * Sets ivExchangeAnimation's scale on both axes and its alpha to each animated Float, so one
 * animator drives size and fade together.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator

internal class ExchangeAnimationListener(private val host: XmasBonusDialogFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        host.ivExchangeAnimation.scaleX = value
        host.ivExchangeAnimation.scaleY = value
        host.ivExchangeAnimation.alpha = value
    }
}
