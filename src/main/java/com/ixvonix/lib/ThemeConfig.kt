package com.ixvonix.lib

/**
 * The skin of the app's screens: the one chosen in Settings ("prefSkin" in misc_prefs; the main
 * screen recreates itself when it changes, SkinPreferenceListener). 0 is the default look; with any
 * other skin the screens take their skinned backgrounds.
 */
object ThemeConfig {
    @JvmStatic
    val enabled: Boolean
        get() = currentTheme() != 0

    @JvmStatic
    fun currentTheme(): Int = MiscPrefs.instance.getGlobalInt("prefSkin")
}
