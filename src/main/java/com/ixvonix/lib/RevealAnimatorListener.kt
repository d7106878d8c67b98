/*
 * Feeds each animated Float value to the view as its reveal radius and requests a redraw.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.view.PaintingRevealImageView

class RevealAnimatorListener(val view: PaintingRevealImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.revealRadius = animation.animatedValue as Float
        view.invalidate()
    }
}
