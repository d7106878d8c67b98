/*
 * Drives a short vertical shake of the festival entrance image from a float ValueAnimator, moving
 * the view only while the animated value lies in [4, 5) and leaving it at rest for any other
 * value.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator

import com.norsalix.art.view.FestivalEntranceImageView

class FestivalEntranceAnimationListener(val view: FestivalEntranceImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fl0 = 0.0f
        val fl4 = 4.0f
        val fl5 = 5.0f
        val fl4dot5 = 4.5f
        val fl4dot25 = 4.25f
        val fl4dot125 = 4.125f
        val fl4dot375 = 4.375f
        val fl4dot75 = 4.75f
        val fl4dot875 = 4.875f
        val fl4dot625 = 4.625f

        // The cast requires a float animator, such as one made by ValueAnimator.ofFloat; an
        // animator producing other types would throw here.
        val value = (animation.animatedValue as Float)

        // Triangle wave between -0.125 and 0.125 while the value runs from 4 to 5, zero elsewhere
        val translation = when {
            value >= fl4 && value < fl4dot125 -> { fl4 - value }
            value >= fl4dot125 && value < fl4dot25 -> { value - fl4dot25 }
            value >= fl4dot25 && value < fl4dot375 -> { value - fl4dot25 }
            value >= fl4dot375 && value < fl4dot5 -> { fl4dot5 - value }
            value >= fl4dot5 && value < fl4dot625 -> { fl4dot5 - value }
            value >= fl4dot625 && value < fl4dot75 -> { value - fl4dot75 }
            value >= fl4dot75 && value < fl4dot875 -> { value - fl4dot75 }
            value >= fl4dot875 && value < fl5 -> { fl5 - value }
            else -> fl0
        }

        // Scaling by 200 gives up to 25 pixels each way over two full up-and-down cycles; for
        // example, value 4.3 gives 4.3 - 4.25 = 0.05, a translation of 10.
        view.translationY = translation * 200
    }
}
