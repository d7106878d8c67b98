package com.ixvonix.lib

/**
 * The kinds of ad a slot can hold, each with the name remote config and the ad lists use for it
 * ("admob_ins_ad", ...). Full-screen house ads and the Facebook full-screen ads are shown in the app's
 * own full-screen activities; Pangle and QQ banners have no SDK in this build and load nothing.
 */
enum class AdType(@JvmField val typeName: String) {
    AD_TYPE_ADMOB_NATIVE_AD("admob_native_ad"),
    AD_TYPE_ADMOB_APP_OPEN_AD("admob_app_open_ad"),
    AD_TYPE_FULL_SCREEN_AD("full_screen_ad"),
    AD_TYPE_ADMOB_INS_AD("admob_ins_ad"),
    AD_TYPE_ADMOB_BANNER_AD("admob_banner_ad"),
    AD_TYPE_ADMOB_REWARD_AD("admob_reward_ad"),
    AD_TYPE_ADX("adx_banner_ad"),
    AD_TYPE_FB_FULL_SCREEN_AD("fb_full_screen_ad"),
    AD_TYPE_SMAATO_BANNER_AD("smaato_banner_ad"),
    AD_TYPE_PANGLE_BANNER_AD("pangle_banner_ad"),
    AD_TYPE_QQ_BANNER_AD("qq_banner_ad");

    companion object {
        /** The type with this name; an unknown name throws IllegalArgumentException. */
        @JvmStatic
        fun fromName(name: String): AdType =
            values().firstOrNull { it.typeName == name } ?: throw IllegalArgumentException("Wrong adType $name")
    }
}
