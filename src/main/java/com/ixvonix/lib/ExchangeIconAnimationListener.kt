/*
 * Pops in the bonus dialog's exchange icon, using each animated value as both its uniform scale
 * and its alpha, so it grows as it fades in.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator

class ExchangeIconAnimationListener internal constructor(private val xmasBonusDialogFragment: XmasBonusDialogFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val currentValue: Float = valueAnimator.animatedValue as Float
        xmasBonusDialogFragment.ivExchangeAnimation.scaleX = currentValue
        xmasBonusDialogFragment.ivExchangeAnimation.scaleY = currentValue
        xmasBonusDialogFragment.ivExchangeAnimation.alpha = currentValue
    }
}
