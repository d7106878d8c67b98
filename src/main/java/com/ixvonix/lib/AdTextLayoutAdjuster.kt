package com.ixvonix.lib

import android.view.View
import android.widget.LinearLayout

/**
 * Run after layout in landscape, where the banner's native ad is narrowed to a column 50 dp wide:
 * the ad's text block is turned to read upwards along the column, as long as the banner is high.
 */
class AdTextLayoutAdjuster(private val bannerView: View, private val textLayout: LinearLayout) : Runnable {
    override fun run() {
        val params = textLayout.layoutParams
        params.width = bannerView.height
        textLayout.layoutParams = params
        textLayout.rotation = 270f
    }
}
