package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.view.FestivalEntranceImageView

/** The festival entrance's scale-out: shrinks about its centre while turning back one full turn. */
class FestivalScaleOutListener(private val view: FestivalEntranceImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        view.pivotX = (view.width / 2).toFloat()
        view.pivotY = (view.height / 2).toFloat()
        view.scaleX = scale
        view.scaleY = scale
        view.rotation = -360 * scale
    }
}
