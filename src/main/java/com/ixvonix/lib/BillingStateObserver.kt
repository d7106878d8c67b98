package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedActivity

/**
 * Follows the billing state on the finished screen: once it says the user is subscribed (true),
 * the watermark goes away. Other values leave the watermark as it is.
 */
class BillingStateObserver(private val activity: TaskFinishedActivity) : Observer<Boolean> {
    override fun onChanged(subscribed: Boolean?) {
        if (subscribed == true) {
            activity.ivWaterMark.visibility = View.GONE
        }
    }
}
