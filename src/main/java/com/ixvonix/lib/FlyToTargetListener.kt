/*
 * Flies the consume-diamond view toward the center of the floating diamond view while shrinking
 * it. The start and end centers are kept in Ref holders so they persist across frames. The first
 * time progress passes 0.7, the listener records whether the host listener reports an ad as ready.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

class FlyToTargetListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val host: RewardLoadingDialog,
    val endX: Ref.FloatRef,
    val endY: Ref.FloatRef,
    val consumedCalled: Ref.BooleanRef,
    val consumedSuccess: Ref.BooleanRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // The view centers are resolved lazily, once the views have been laid out.
        if (startX.element == 0F && startY.element == 0F) {
            host.consumeDiamondCount?.let {
                startX.element = (it.x + it.width / 2).toFloat()
                startY.element = (it.y + it.height / 2).toFloat()
            }
        }
        if (endX.element == 0F && endY.element == 0F) {
            host.floatingDiamondCount?.let {
                endX.element = (it.x + it.width / 2).toFloat()
                endY.element = (it.y + it.height / 2).toFloat()
            }
        }
        // For example, a start of (100, 200), an end of (400, 200) and a value of 0.5 give a
        // translation of (150, 0).
        val translationX: Float = (endX.element - startX.element) * value
        val translationY: Float = (endY.element - startY.element) * value
        // The scale is 1 − value, so the view reaches zero size at value 1.
        host.consumeDiamondCount?.scaleX = 1 - value
        host.consumeDiamondCount?.scaleY = 1 - value
        host.consumeDiamondCount?.translationX = translationX
        host.consumeDiamondCount?.translationY = translationY
        // consumedCalled makes this check run only once; consumedSuccess is false when there is no
        // listener.
        if (!consumedCalled.element && value > 0.7f) {
            consumedCalled.element = true
            consumedSuccess.element = host.listener?.isAdReady ?: false
        }
    }
}
