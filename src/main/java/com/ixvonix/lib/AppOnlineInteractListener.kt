package com.ixvonix.lib

/**
 * The app's listener of cross-promotion online interactions (set on OnlineInteractManager).
 */
class AppOnlineInteractListener
