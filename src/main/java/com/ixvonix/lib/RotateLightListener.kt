/*
 * Turns each frame of a ValueAnimator into a rotation of the activity's light image, multiplying
 * the animated value by 360 degrees, so 0.25 gives 90.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.DiamondRewardFinishActivity

class RotateLightListener(private val activity: DiamondRewardFinishActivity):ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val rotation = (animation.animatedValue as Float) * 360
        activity.lightImageView.rotation = rotation
    }
}
