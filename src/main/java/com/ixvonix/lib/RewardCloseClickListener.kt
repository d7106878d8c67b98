package com.ixvonix.lib

import android.view.View

/**
 * The close button of the reward dialog: the dialog closes and nothing is unlocked.
 */
class RewardCloseClickListener(private val dialog: RewardLoadingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.logButtonClick("close")
        dialog.dismissAllowingStateLoss()
    }
}
