/*
 * Slides a background layout vertically, offsetting it by the animated fraction of its own height
 * on each frame.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator

import com.norsalix.art.view.JigsawChooseBackgroundLayout

class BackgroundSlideAnimationListener internal constructor(private val jigsawChooseBackgroundLayout: JigsawChooseBackgroundLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val currentValue: Float = valueAnimator.animatedValue as Float
        // Skips frames while the height is still zero, before layout; an 800-pixel layout at value
        // 0.5 moves down 400 pixels.
        if (jigsawChooseBackgroundLayout.height > 0) {
            val value = (jigsawChooseBackgroundLayout.height.toFloat() * currentValue).toFloat()
            jigsawChooseBackgroundLayout.translationY = value
        }
    }
}
