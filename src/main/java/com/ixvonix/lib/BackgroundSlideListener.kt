/*
 * Slides the layout vertically during an animation; an animated value of 0.5, for example, shifts
 * it down by half its height.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.view.JigsawChooseBackgroundLayout

class BackgroundSlideListener(val layout: JigsawChooseBackgroundLayout) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        layout.translationY = value * layout.height
    }
}
