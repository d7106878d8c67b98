/*
 * Scroll listener for the recommend grid. It shows the floating continue view once the first
 * visible item is past position 0, and logs one event on the first downward scroll.
 */
package com.norsalix.art.activity

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvonix.lib.EventTracker

class RecommendScrollListener(
    private val layoutManager: GridLayoutManager,
    private val activity: TaskFinishedWithRecommendListActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val pos = layoutManager.findFirstVisibleItemPosition()
        activity.tvFloatingContinue.visibility = if (pos > 0) View.VISIBLE else View.GONE

        // The dy > 0 check skips callbacks with no downward movement, and the activity flag limits
        // the event to once per activity instance.
        if (!activity.hasLoadedRecommend && dy > 0) {
            activity.hasLoadedRecommend = true
            EventTracker.logEvent("FinishedRecommendList_onCreate")
        }
    }
}
