package com.ixvonix.lib

import android.view.View

/**
 * "Get" on the reward dialog's remove-ads offer: like "unlock all", it leads to the subscription
 * page, and the dialog closes.
 */
class RemoveAdClickListener(private val dialog: RewardLoadingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.logButtonClick("remove_ad")
        dialog.listener?.onAdFailed()
        dialog.dismissAllowingStateLoss()
    }
}
