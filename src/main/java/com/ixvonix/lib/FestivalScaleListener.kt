/*
 * Scales the view about its centre and turns it in step with the scale, so 0.5 gives half size and
 * 180 degrees, and 1.0 a full turn.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.view.FestivalEntranceImageView

class FestivalScaleListener(private val view: FestivalEntranceImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        view.pivotX = (view.width / 2).toFloat()
        view.pivotY = (view.height / 2).toFloat()
        view.scaleX = scale
        view.scaleY = scale
        view.rotation = 360 * scale
    }
}
