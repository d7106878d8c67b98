/*
 * Scales the reward activity's description, light and diamond views in step, applying each
 * animated value to both axes of all three views.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.DiamondRewardFinishActivity

class DiamondRewardAnimationListener internal constructor(private val diamondRewardFinishActivity: DiamondRewardFinishActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must produce Float values or this cast fails; 0 collapses the views and 1
        // shows them at full size.
        val currentValue: Float = valueAnimator.animatedValue as Float
        diamondRewardFinishActivity.descriptionView.scaleX = currentValue
        diamondRewardFinishActivity.descriptionView.scaleY = currentValue
        diamondRewardFinishActivity.lightImageView.scaleX = currentValue
        diamondRewardFinishActivity.lightImageView.scaleY = currentValue
        diamondRewardFinishActivity.diamondImageView.scaleX = currentValue
        diamondRewardFinishActivity.diamondImageView.scaleY = currentValue
    }
}
