package com.ixvonix.lib

/**
 * Build-time switches of the app's optional features.
 */
object FeatureFlags {
    /**
     * The playing-time gift on the Library (a clock guide shown shortly after start, from the time
     * spent painting). Off in this build: the gift's time goals and rewards are not part of it.
     */
    @JvmField
    val enablePlayingTimeInSi = false
}
