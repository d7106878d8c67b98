package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedActivity

/**
 * Shows the diamond balance in the finished screen's diamond counter (when the layout has one).
 */
class DiamondObserver(private val activity: TaskFinishedActivity) : Observer<Int> {
    override fun onChanged(count: Int?) {
        activity.tvDiamondCount?.text = (count ?: 0).toString()
    }
}
