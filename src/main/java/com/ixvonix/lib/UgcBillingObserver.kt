package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase

/**
 * After a purchase the UGC page binds its cards again, so locks that the purchase lifted are no
 * longer drawn.
 */
class UgcBillingObserver(private val fragment: UgcFragment) : Observer<List<Purchase>> {
    override fun onChanged(purchases: List<Purchase>?) {
        if (!purchases.isNullOrEmpty()) {
            fragment.ugcListAdapter?.notifyDataSetChanged()
        }
    }
}
