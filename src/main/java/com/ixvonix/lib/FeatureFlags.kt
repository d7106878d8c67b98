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

    /**
     * The skin switch, as SkinResManager.skinEnabled: this build ships the default skin only, so it
     * stays off and the views keep their layouts' own icons.
     */
    @JvmField
    val enabled = SkinResManager.skinEnabled

    /** Readies the skin's resources before a skinned view reads them (SkinResManager.prepareResources). */
    @JvmStatic
    fun refresh() {
        SkinResManager.prepareResources()
    }
}
