package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase

/**
 * A subscriber gets no watermark: once the purchases show a subscription, the detail dialog's
 * watermark is hidden.
 */
class BillingPurchasesObserver(private val dialog: TaskDetailDialogFragment) : Observer<List<Purchase>> {
    override fun onChanged(purchases: List<Purchase>?) {
        val watermark = dialog.view?.findViewById<View>(com.free.jigsaw.puzzles.games.halloween.R.id.iv_watermark) ?: return
        if (dialog.billingViewModel.isSubscribed()) {
            watermark.visibility = View.GONE
        }
    }
}
