/*
 * Moves an image view from a start point to a target point along a straight line, scaling the
 * distance by progress squared so the motion starts slowly and speeds up.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatImageView

class CoinFlyAnimationListener(
    private val animator: ValueAnimator, private val imageView: AppCompatImageView,
    private val viewStartPoint: IntArray, private val targetPoint: IntArray
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val progress: Float = animation.animatedValue as Float
    // For example, a start of 100, a target of 300 and a progress of 0.5 give 100 + 200 × 0.25 =
    // 150.
    val x = viewStartPoint[0] + (targetPoint[0] - viewStartPoint[0]) * progress * progress
    val y = viewStartPoint[1] + (targetPoint[1] - viewStartPoint[1]) * progress * progress
    imageView.x = x
    imageView.y = y
  }
}
