package com.ixvonix.lib

import com.smartcross.app.model.PushMsgContentSmartCrossList

/**
 * Holds the listener PaintingApplication registers for the cross-promotion online interactions.
 */
object OnlineInteractManager {
    /** Hears each cross-promotion push content that arrives. */
    interface OnlineInteractListener {
        fun onContentReceived(content: PushMsgContentSmartCrossList)
    }

    @JvmStatic
    var onlineInteractListener: OnlineInteractListener? = null
}
