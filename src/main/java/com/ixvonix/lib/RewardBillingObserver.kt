package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase

/**
 * While the reward dialog is open, purchases are followed: once the user is subscribed (no ads),
 * the remove-ads offer is taken off the dialog.
 */
class RewardBillingObserver(private val dialog: RewardLoadingDialog) : Observer<List<Purchase>> {
    override fun onChanged(purchases: List<Purchase>?) {
        if (dialog.billingViewModel?.isSubscribed == true) {
            dialog.removeAdContainer?.visibility = View.GONE
        }
    }
}
