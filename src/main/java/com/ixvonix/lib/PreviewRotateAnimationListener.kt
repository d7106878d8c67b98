/*
 * Scales and rotates a daily row's gift preview about its own centre on each animated value.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator

class PreviewRotateAnimationListener internal constructor(private val todayViewHolder: DailyListAdapter.TodayViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val currentValue: Float = valueAnimator.animatedValue as Float
        // Waits for layout, since the centre pivot needs a real width and height.
        if (todayViewHolder.openGiftPreview.width > 0) {
            val previewRotateScale: Float = currentValue
            todayViewHolder.openGiftPreview.scaleX = previewRotateScale
            todayViewHolder.openGiftPreview.scaleY = previewRotateScale
            todayViewHolder.openGiftPreview.pivotX = todayViewHolder.openGiftPreview.width * 0.5f
            todayViewHolder.openGiftPreview.pivotY = todayViewHolder.openGiftPreview.height * 0.5f
            // Value 0 gives 180 degrees and value 1 gives 360, so the preview ends upright at full
            // scale.
            todayViewHolder.openGiftPreview.rotation = 180f + currentValue * 180f
        }
    }
}
