package com.ixvonix.lib

import java.util.Collections

/**
 * Ids of the resources the content server has withdrawn: loaded from "prefBlockedResSet" at
 * startup and refreshed by NotifyCallback from getDelResource.
 */
object BlockedResources {
    @JvmField
    val blockedSet: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
}
