/*
 * Turns a screen or event name into the ordered list of ad slots to request there, each slot
 * pairing an ad unit id looked up by name through AdManager with an AdType. Most names map to a
 * fixed list, while the unlock, continue, exit detail, finish detail, list activity and my work
 * continue cases first read RemoteConfigManager, so a changed remote value takes effect on the
 * next call. Each of those reads passes the entry from the defaults map, which must hold a String
 * for the key, since the as String cast throws otherwise. Unknown names, and config values that
 * match no branch, yield an empty list rather than an error.
 */
package com.ixvonix.lib

import android.text.TextUtils

/**
 * Holds no state of its own; every call builds a new list and reads any remote values again, so
 * two calls for the same location can return different slots.
 */
object AdLocations {
    /**
     * Exposed as a static method so Java callers can write AdLocations.getAdsForLocation without
     * going through the object's INSTANCE field.
     */
    @JvmStatic
    fun getAdsForLocation(adLocation: String): List<AdLocation> {
        // An empty list means no ad for that location; enter_new and enter_daily return it
        // unconditionally, the same as a name not listed here.
        return when (adLocation) {
            "ad_location_enter_new" -> listOf()
            "ad_location_daily_quest" -> listOf(
                AdLocation(
                    AdManager.getAdIdByName("admob_reward_ad_daily_quest"),
                    AdType.AD_TYPE_ADMOB_REWARD_AD
                )
            )
            "ad_location_unlock" -> {
                // The unlock flow asks for either three reward slots or one, chosen by this on/off
                // switch.
                val rcKey = "unlock_reward_video_multilayer"
                // A new key read this way needs a String entry in the defaults map first, or this
                // cast fails before the remote value is even looked at.
                val defaultVal = RemoteConfigManager.getInstance().defaults[rcKey] as String
                val configVal = RemoteConfigManager.getInstance().getStringValue(
                    rcKey,
                    defaultVal
                )
                // An empty remote value defers to the default; otherwise only a case-insensitive
                // "on" counts. For example, remote "ON" gives true, remote "off" gives false
                // whatever the default is, and remote "" with default "on" gives true.
                val hasMultiLayer = if (TextUtils.isEmpty(configVal)) {
                    "on".equals(defaultVal, ignoreCase = true)
                } else {
                    "on".equals(configVal, ignoreCase = true)
                }

                // With the switch on, the three enter_detail reward ids come back in order 1, 2,
                // 3.
                if (hasMultiLayer) {
                    listOf(
                        AdLocation(
                            AdManager.getAdIdByName("admob_reward_ad_enter_detail_1"),
                            AdType.AD_TYPE_ADMOB_REWARD_AD
                        ),
                        AdLocation(
                            AdManager.getAdIdByName("admob_reward_ad_enter_detail_2"),
                            AdType.AD_TYPE_ADMOB_REWARD_AD
                        ),
                        AdLocation(
                            AdManager.getAdIdByName("admob_reward_ad_enter_detail_3"),
                            AdType.AD_TYPE_ADMOB_REWARD_AD
                        )
                    )
                } else {
                    // With the switch off only the third id is kept, so enter_detail_3 is the one
                    // slot used on both paths.
                    listOf(
                        AdLocation(
                            AdManager.getAdIdByName("admob_reward_ad_enter_detail_3"),
                            AdType.AD_TYPE_ADMOB_REWARD_AD
                        )
                    )
                }
            }
            "ad_location_continue" -> {
                val configKey = "continue_ad_type"
                // Unlike the unlock switch, this type value gets no empty check: an empty remote
                // value matches neither branch below and yields no ads.
                val defaultVal = RemoteConfigManager.getInstance().defaults[configKey] as String
                val configVal = RemoteConfigManager.getInstance().getStringValue(
                    configKey,
                    defaultVal
                )

                // Matching is exact and case-sensitive, so "Admob_Native_Ad" gets no ads; the two
                // recognised values pick parallel sets of three ids, with the admob_ins_ad set
                // using ids ending in _ins.
                if (configVal == "admob_native_ad") {
                    listOf(
                        AdLocation(
                            AdManager.getAdIdByName("admob_ad_id_continue_1"),
                            AdType.fromName("admob_native_ad")
                        ),
                        AdLocation(
                            AdManager.getAdIdByName("admob_ad_id_continue_2"),
                            AdType.fromName("admob_native_ad")
                        ),
                        AdLocation(
                            AdManager.getAdIdByName("admob_ad_id_continue_3"),
                            AdType.fromName("admob_native_ad")
                        )
                    )
                } else if (configVal == "admob_ins_ad") {
                    listOf(
                        AdLocation(
                            AdManager.getAdIdByName("admob_ad_id_continue_1_ins"),
                            AdType.fromName("admob_ins_ad")
                        ),
                        AdLocation(
                            AdManager.getAdIdByName("admob_ad_id_continue_2_ins"),
                            AdType.fromName("admob_ins_ad")
                        ),
                        AdLocation(
                            AdManager.getAdIdByName("admob_ad_id_continue_3_ins"),
                            AdType.fromName("admob_ins_ad")
                        )
                    )
                } else {
                    listOf()
                }
            }
            "ad_location_hint" -> listOf(
                AdLocation(
                    AdManager.getAdIdByName("admob_reward_ad_get_hint"),
                    AdType.AD_TYPE_ADMOB_REWARD_AD
                )
            )
            "ad_location_enter_daily" -> listOf()
            "ad_location_remove_watermark" -> listOf(
                AdLocation(
                    AdManager.getAdIdByName("admob_reward_ad_remove_watermark"),
                    AdType.AD_TYPE_ADMOB_REWARD_AD
                )
            )
            "ad_location_finish_section" -> listOf(
                AdLocation(
                    AdManager.getAdIdByName("admob_ad_id_finish_section_1_ins"),
                    AdType.AD_TYPE_ADMOB_INS_AD
                ),
                AdLocation(
                    AdManager.getAdIdByName("admob_ad_id_finish_section_2_ins"),
                    AdType.AD_TYPE_ADMOB_INS_AD
                ),
                AdLocation(
                    AdManager.getAdIdByName("admob_ad_id_finish_section_3_ins"),
                    AdType.AD_TYPE_ADMOB_INS_AD
                )
            )
            "ad_location_exit_detail" -> {
                // Exit detail ads are gated twice: first by this on/off switch, then by a separate
                // key that chooses the ad format.
                val rcKey = "show_exit_detail_ad"
                val defaultVal = RemoteConfigManager.getInstance().defaults[rcKey] as String
                val configVal = RemoteConfigManager.getInstance().getStringValue(
                    rcKey,
                    defaultVal
                )
                // Same rule as the unlock switch: an empty remote value falls back to the default,
                // and only a case-insensitive "on" enables the ads.
                val showExitAd = if (TextUtils.isEmpty(configVal)) {
                    "on".equals(defaultVal, ignoreCase = true)
                } else {
                    "on".equals(configVal, ignoreCase = true)
                }

                // Example: remote switch "" with default "on" and type "admob_native_ad" gives the
                // three exit_detail native ids; switch "off" returns an empty list without reading
                // the type key at all.
                if (showExitAd) {
                    // The type key and its default are read only once the switch is on, so with
                    // the switch off neither lookup nor cast happens.
                    val typeKey = "exit_detail_ad_type"
                    val typeDef = RemoteConfigManager.getInstance().defaults[typeKey] as String
                    val typeRc = RemoteConfigManager.getInstance().getStringValue(typeKey, typeDef)
                    if (typeRc == "admob_native_ad") {
                        listOf(
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_exit_detail_1"),
                                AdType.fromName("admob_native_ad")
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_exit_detail_2"),
                                AdType.fromName("admob_native_ad")
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_exit_detail_3"),
                                AdType.fromName("admob_native_ad")
                            )
                        )
                    } else if (typeRc == "admob_ins_ad") {
                        listOf(
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_exit_detail_1_ins"),
                                AdType.fromName("admob_ins_ad")
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_exit_detail_2_ins"),
                                AdType.fromName("admob_ins_ad")
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_exit_detail_3_ins"),
                                AdType.fromName("admob_ins_ad")
                            )
                        )
                    } else {
                        // A switch that is on but a type naming neither format still yields no
                        // ads.
                        listOf()
                    }
                } else {
                    listOf()
                }
            }
            "ad_location_finish_detail" -> {
                // Finish detail follows the exit detail logic step for step with its own switch
                // key, type key and id names; a change to one branch does not carry over to the
                // other.
                val rcKey = "show_finish_detail_ad"
                val defaultVal = RemoteConfigManager.getInstance().defaults[rcKey] as String
                val configVal = RemoteConfigManager.getInstance().getStringValue(
                    rcKey,
                    defaultVal
                )
                val showFinishAd = if (TextUtils.isEmpty(configVal)) {
                    "on".equals(defaultVal, ignoreCase = true)
                } else {
                    "on".equals(configVal, ignoreCase = true)
                }
                // When showFinishAd is false, finish_detail_ad_type is never read.
                if (showFinishAd) {
                    val typeKey = "finish_detail_ad_type"
                    val typeDef = RemoteConfigManager.getInstance().defaults[typeKey] as String
                    val typeRc = RemoteConfigManager.getInstance().getStringValue(
                        typeKey,
                        typeDef
                    )
                    // Example: switch "on" with type "admob_ins_ad" returns the three
                    // finish_detail ids ending in _ins, while any other type string returns an
                    // empty list.
                    if (typeRc == "admob_native_ad") {
                        listOf(
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_finish_detail_1"),
                                AdType.fromName("admob_native_ad")
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_finish_detail_2"),
                                AdType.fromName("admob_native_ad")
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_finish_detail_3"),
                                AdType.fromName("admob_native_ad")
                            )
                        )
                    } else if (typeRc == "admob_ins_ad") {
                        listOf(
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_finish_detail_1_ins"),
                                AdType.fromName("admob_ins_ad")
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_finish_detail_2_ins"),
                                AdType.fromName("admob_ins_ad")
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_finish_detail_3_ins"),
                                AdType.fromName("admob_ins_ad")
                            )
                        )
                    } else {
                        listOf()
                    }
                } else {
                    listOf()
                }
            }
            "ad_location_coin_bonus" -> listOf(
                AdLocation(
                    AdManager.getAdIdByName("admob_coin_bonus_ad"),
                    AdType.AD_TYPE_ADMOB_REWARD_AD
                )
            )
            "ad_location_playing_time" -> listOf(
                AdLocation(
                    AdManager.getAdIdByName("admob_reward_ad_playing_time"),
                    AdType.AD_TYPE_ADMOB_REWARD_AD
                )
            )
            "ad_location_achievement" -> listOf(
                AdLocation(
                    AdManager.getAdIdByName("admob_reward_ad_achievement"),
                    AdType.AD_TYPE_ADMOB_REWARD_AD
                )
            )
            "ad_location_preview" -> listOf(
                AdLocation(
                    AdManager.getAdIdByName("admob_ad_id_preview_1_ins"),
                    AdType.AD_TYPE_ADMOB_INS_AD
                ),
                AdLocation(
                    AdManager.getAdIdByName("admob_ad_id_preview_2_ins"),
                    AdType.AD_TYPE_ADMOB_INS_AD
                ),
                AdLocation(
                    AdManager.getAdIdByName("admob_ad_id_preview_3_ins"),
                    AdType.AD_TYPE_ADMOB_INS_AD
                )
            )
            "ad_location_half_progress" -> listOf(
                AdLocation(
                    AdManager.getAdIdByName("admob_ad_id_half_progress_1_ins"),
                    AdType.AD_TYPE_ADMOB_INS_AD
                ),
                AdLocation(
                    AdManager.getAdIdByName("admob_ad_id_half_progress_2_ins"),
                    AdType.AD_TYPE_ADMOB_INS_AD
                ),
                AdLocation(
                    AdManager.getAdIdByName("admob_ad_id_half_progress_3_ins"),
                    AdType.AD_TYPE_ADMOB_INS_AD
                )
            )
            "ad_location_enter_list_activity" -> {
                // This location reads the key named splash_ad_type and, unlike the other
                // configurable cases, accepts three formats.
                val configKey = "splash_ad_type"
                val defaultVal = RemoteConfigManager.getInstance().defaults[configKey] as String
                val configVal = RemoteConfigManager.getInstance().getStringValue(
                    configKey,
                    defaultVal
                )

                when {
                    // The native and app open branches name their AdType constants directly, while
                    // the ins branch resolves its type through AdType.fromName.
                    configVal == "admob_native_ad" -> {
                        listOf(
                            AdLocation(
                                AdManager.getAdIdByName("admob_native_ad_splash_1"),
                                AdType.AD_TYPE_ADMOB_NATIVE_AD
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_native_ad_splash_2"),
                                AdType.AD_TYPE_ADMOB_NATIVE_AD
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_native_ad_splash_3"),
                                AdType.AD_TYPE_ADMOB_NATIVE_AD
                            )
                        )
                    }
                    configVal == "admob_ins_ad" -> {
                        listOf(
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_enter_list_activity_1"),
                                AdType.fromName("admob_ins_ad")
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_enter_list_activity_2"),
                                AdType.fromName("admob_ins_ad")
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_ad_id_enter_list_activity_3"),
                                AdType.fromName("admob_ins_ad")
                            )
                        )
                    }
                    // The app open option exists only for this location; every other case returns
                    // nothing for "admob_app_open_ad".
                    configVal == "admob_app_open_ad" -> {
                        listOf(
                            AdLocation(
                                AdManager.getAdIdByName("admob_app_open_ad_1"),
                                AdType.AD_TYPE_ADMOB_APP_OPEN_AD
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_app_open_ad_2"),
                                AdType.AD_TYPE_ADMOB_APP_OPEN_AD
                            ),
                            AdLocation(
                                AdManager.getAdIdByName("admob_app_open_ad_3"),
                                AdType.AD_TYPE_ADMOB_APP_OPEN_AD
                            )
                        )
                    }
                    else -> {
                        // An unrecognised or empty splash type yields no ads.
                        listOf()
                    }
                }
            }
            "ad_location_my_work_continue" -> {
                // Only one format is offered here, so a value of admob_native_ad, which other
                // locations accept, yields an empty list.
                val configKey = "my_work_continue_ad_type"
                val defaultVal = RemoteConfigManager.getInstance().defaults[configKey] as String
                val configVal = RemoteConfigManager.getInstance().getStringValue(
                    configKey,
                    defaultVal
                )

                if (configVal == "admob_ins_ad") {
                    listOf(
                        AdLocation(
                            AdManager.getAdIdByName("admob_ad_id_my_work_continue_1_ins"),
                            AdType.fromName("admob_ins_ad")
                        ),
                        AdLocation(
                            AdManager.getAdIdByName("admob_ad_id_my_work_continue_2_ins"),
                            AdType.fromName("admob_ins_ad")
                        ),
                        AdLocation(
                            AdManager.getAdIdByName("admob_ad_id_my_work_continue_3_ins"),
                            AdType.fromName("admob_ins_ad")
                        )
                    )
                } else {
                    listOf()
                }
            }
            else -> listOf()
        }
    }
}
