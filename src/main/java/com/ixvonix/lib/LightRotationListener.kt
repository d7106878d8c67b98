package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.ModuleEventFinishActivity

/** Turns the light behind the diamonds on the module event finish screen one full turn per loop. */
class LightRotationListener(val activity: ModuleEventFinishActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        activity.ivAnimationLight.rotation = 360f * value
    }
}
