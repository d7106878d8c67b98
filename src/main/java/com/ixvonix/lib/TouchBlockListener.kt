package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Consumes every touch, so views under a loading overlay get none.
 */
object TouchBlockListener : View.OnTouchListener {
    @JvmField
    val instance: TouchBlockListener = this

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
