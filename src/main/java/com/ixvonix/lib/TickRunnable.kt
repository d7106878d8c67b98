package com.ixvonix.lib

import android.view.View

/**
 * Posted 3 s after a group row's gift panel is opened (GiftsToggleClickListener): closes the panel
 * again and stops its shine, as a second tap on the gift would.
 */
class TickRunnable(private val holder: EventDetailAdapter.PartViewHolder) : Runnable {
    override fun run() {
        if (holder.giftRewardLayout.visibility == View.VISIBLE) {
            holder.giftRewardLayout.visibility = View.GONE
            holder.shineAnimator.cancel()
        }
    }
}
