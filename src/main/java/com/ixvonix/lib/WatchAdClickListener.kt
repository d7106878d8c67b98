package com.ixvonix.lib

import android.view.View

/**
 * "Watch" on the reward dialog (the watch-ad button, and the watch button of the hint layouts):
 * the owner of the ad shows it, and the dialog closes.
 */
class WatchAdClickListener(private val dialog: RewardLoadingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.logButtonClick("watch")
        dialog.listener?.onAdClosed()
        dialog.dismissAllowingStateLoss()
    }
}
