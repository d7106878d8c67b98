package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.ModuleEventFinishActivity

/**
 * The closed gift's pulse on the module event finish screen: its height swings between the 0.9
 * it starts at and full size with the animated value.
 */
class ScaleUpdateListener(val activity: ModuleEventFinishActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        activity.ivAnimationGift.scaleY = 0.9f + 0.1f * value
    }
}
