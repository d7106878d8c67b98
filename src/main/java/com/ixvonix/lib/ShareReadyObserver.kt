package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedActivity

/**
 * Shows the festival tokens on the finished screen's festival bar: the count against the cost of
 * the next reward tier ("3/5"), and the bar filled as far.
 */
class ShareReadyObserver(private val activity: TaskFinishedActivity) : Observer<Int> {
    override fun onChanged(count: Int?) {
        val tokens = count ?: 0
        val goal = activity.xmasTokenViewModel.findNextRewardTier(false).consumeTokenCount
        activity.pbFestivalCompleteProgress.max = goal
        activity.pbFestivalCompleteProgress.progress = Math.min(tokens, goal)
        activity.tvFestivalProgress.text = "$tokens/$goal"
    }
}
