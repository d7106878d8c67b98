package com.ixvonix.lib

import android.view.View

/**
 * Ends the collect animation of the template chooser (posted 500 ms after it starts): the view is
 * hidden and its animation stopped.
 */
class CollectAnimationEndRunnable(private val dialog: ChooseTemplateDialog) : Runnable {
    override fun run() {
        val view = dialog.collectView ?: return
        view.visibility = View.GONE
        view.cancelAnimation()
    }
}
