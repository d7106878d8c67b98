package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase

/**
 * After a purchase the task list page binds its cards again, so locks and prices that the purchase
 * lifted are no longer drawn.
 */
class BillingResultObserver(private val fragment: PaintingTaskListFragment) : Observer<List<Purchase>> {
    override fun onChanged(purchases: List<Purchase>?) {
        if (purchases.isNullOrEmpty() || fragment.view == null) {
            return
        }
        fragment.taskAdapter.notifyDataSetChanged()
    }
}
