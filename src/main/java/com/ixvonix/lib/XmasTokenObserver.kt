package com.ixvonix.lib

import androidx.lifecycle.Observer

/**
 * Shows the Christmas token count in the detail dialog's festival bar as progress towards the next
 * reward tier ("12/20"). A count not set yet counts as 0.
 */
class XmasTokenObserver(private val dialog: TaskDetailDialogFragment) : Observer<Int> {
    override fun onChanged(count: Int?) {
        if (dialog.view == null) {
            return
        }
        val tokens = count ?: 0
        val target = dialog.xmasTokenViewModel.findNextRewardTier(false).consumeTokenCount
        dialog.pbFestivalCompleteProgress.max = target
        dialog.pbFestivalCompleteProgress.progress = tokens
        dialog.tvFestivalProgress.text = "$tokens/$target"
    }
}
