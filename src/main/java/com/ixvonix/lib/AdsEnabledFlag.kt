package com.ixvonix.lib

/** Whether this build shows ads (read as the recommend cards' "need ad" value). */
object AdsEnabledFlag {
    @JvmStatic
    val value: Boolean
        get() = BuildConfigFlags.enabled
}
