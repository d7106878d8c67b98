@file:JvmName("DpToPx")
package com.ixvonix.lib

/** Density-independent pixels to pixels on this device (as PreferenceUtils.dpToPx). */
fun dpToPx(dp: Float): Float = PreferenceUtils.dpToPx(dp)
