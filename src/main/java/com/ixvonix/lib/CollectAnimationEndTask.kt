package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/**
 * Run 500 ms after a recommend card was dragged to be collected: hides the finished screen's
 * collect animation and stops it.
 */
class CollectAnimationEndTask(private val activity: TaskFinishedWithRecommendListActivity) : Runnable {
    override fun run() {
        val view = activity.collectAnimation
        view.visibility = View.GONE
        view.cancelAnimation()
    }
}
