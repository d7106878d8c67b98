package com.ixvonix.lib

/**
 * Holds the listener PaintingApplication registers for the cross-promotion online interactions.
 */
object OnlineInteractManager {
    @JvmStatic
    var onlineInteractListener: AppOnlineInteractListener? = null
}
