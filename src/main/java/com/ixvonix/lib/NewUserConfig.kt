package com.ixvonix.lib

/**
 * Whether this install is a new user's: the startup sequence sets it on the first launch.
 */
object NewUserConfig {
    @JvmField
    var isNewUser: Boolean = false
}
