/*
 * Applies each frame of a float ValueAnimator to the finish screen as one uniform scale on the
 * description text, the light image and the diamond image, so all three grow and shrink together.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.ModuleEventFinishActivity

class ModuleFinishAnimationListener(val activity: ModuleEventFinishActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val scaleFactor = valueAnimator.animatedValue as Float
        activity.tvDescription.scaleX = scaleFactor
        activity.tvDescription.scaleY = scaleFactor

        activity.ivAnimationLight.scaleX = scaleFactor
        activity.ivAnimationLight.scaleY = scaleFactor

        activity.ivAnimationDiamond.scaleX = scaleFactor
        activity.ivAnimationDiamond.scaleY = scaleFactor
    }
}
