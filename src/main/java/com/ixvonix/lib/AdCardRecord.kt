/*
 * Decides whether an ad may appear at a named location by comparing a per-location "show every N
 * times" interval with a skip counter kept in MiscPrefs. shouldShowAd picks the interval, maps the
 * location to its counter key through getSkipTimesPrefKey, then reads and may advance that
 * counter. recordAdShown writes 0 to one location's key, and resetAdSkipTimes writes a chosen
 * value to every key. shouldShowAd never resets a counter itself: when it answers true, the stored
 * count stays as it was until recordAdShown runs.
 */
package com.ixvonix.lib

import android.content.Context

object AdCardRecord {
    /**
     * Location identifiers that callers pass as adLocation; each one maps to exactly one
     * skip-counter key below.
     */
    private val AD_SPLASH = "ad_splash"
    private val AD_NEW_CARD = "ad_new_card"
    private val AD_SPECIAL_CARD = "ad_special_card"
    private val AD_DAILY_CARD = "ad_daily_card"
    private val AD_FINISH_DETAIL = "ad_finish_detail"
    private val AD_EXIT_DETAIL = "ad_exit_detail"
    private val AD_CONTINUE = "ad_continue"
    private val AD_MY_WORK_CONTINUE = "ad_my_work_continue"
    private val AD_PREVIEW = "ad_preview"
    private val AD_HINT = "ad_hint"
    private val AD_COIN_BONUS = "ad_coin_bonus"
    private val AD_HALF_PROGRESS = "ad_half_progress"
    private val AD_FINISH_SECTION = "ad_finish_section"
    private val AD_UNLOCK_UGC = "ad_unlock_ugc"
    private val AD_UNLOCK_INTER = "ad_unlock_inter"
    /**
     * Preference keys that hold each location's skip counter; getSkipTimesPrefKey pairs them
     * one-to-one with the location identifiers.
     */
    val AD_PREF_SKIP_TIMES_SPLASH = "prefAdSkipTimesSplash"
    val AD_PREF_SKIP_TIMES_NEW_CARD = "prefAdSkipTimesNewCard"
    val AD_PREF_SKIP_TIMES_SPECIAL_CARD = "prefAdSkipTimesSpecialCard"
    val AD_PREF_SKIP_TIMES_DAILY_CARD = "prefAdSkipTimesDailyCard"
    val AD_PREF_SKIP_TIMES_FINISH_DETAIL = "prefAdSkipTimesFinishDetail"
    val AD_PREF_SKIP_TIMES_EXIT_DETAIL = "prefAdSkipTimesExitDetail"
    val AD_PREF_SKIP_TIMES_CONTINUE = "prefAdSkipTimesContinue"
    val AD_PREF_SKIP_TIMES_MY_WORK_CONTINUE = "prefAdSkipTimesMyWorkContinue"
    val AD_PREF_SKIP_TIMES_PREVIEW = "prefAdSkipTimesPreview"
    val AD_PREF_SKIP_TIMES_HINT = "prefAdSkipTimesHint"
    val AD_PREF_SKIP_TIMES_COIN_BONUS = "prefAdSkipTimesCoinBonus"
    val AD_PREF_SKIP_TIMES_HALF_PROGRESS = "prefAdSkipTimesHalfProgress"
    val AD_PREF_SKIP_TIMES_FINISH_SECTION = "prefAdSkipTimesFinishSection"
    val AD_PREF_SKIP_TIMES_UNLOCK_UGC = "prefAdSkipTimesUnlockUgc"
    val AD_PREF_SKIP_TIMES_UNLOCK_INTER = "prefAdSkipTimesUnlockInter"
    /**
     * All fifteen locations, which resetAdSkipTimes walks so that it reaches every counter key.
     */
    val adLocations = arrayOf(
        AD_SPLASH, AD_NEW_CARD, AD_SPECIAL_CARD, AD_DAILY_CARD,
        AD_FINISH_DETAIL, AD_EXIT_DETAIL, AD_CONTINUE,
        AD_MY_WORK_CONTINUE, AD_PREVIEW, AD_HINT,
        AD_COIN_BONUS, AD_HALF_PROGRESS, AD_FINISH_SECTION,
        AD_UNLOCK_UGC, AD_UNLOCK_INTER
    )

    /**
     * Returns null for any string that is not one of the fifteen location identifiers, so callers
     * must handle unknown locations.
     */
    fun getSkipTimesPrefKey(adLocation: String): String? {
        return when (adLocation) {
            AD_SPLASH -> AD_PREF_SKIP_TIMES_SPLASH
            AD_NEW_CARD -> AD_PREF_SKIP_TIMES_NEW_CARD
            AD_SPECIAL_CARD -> AD_PREF_SKIP_TIMES_SPECIAL_CARD
            AD_DAILY_CARD -> AD_PREF_SKIP_TIMES_DAILY_CARD
            AD_FINISH_DETAIL -> AD_PREF_SKIP_TIMES_FINISH_DETAIL
            AD_EXIT_DETAIL -> AD_PREF_SKIP_TIMES_EXIT_DETAIL
            AD_CONTINUE -> AD_PREF_SKIP_TIMES_CONTINUE
            AD_MY_WORK_CONTINUE -> AD_PREF_SKIP_TIMES_MY_WORK_CONTINUE
            AD_PREVIEW -> AD_PREF_SKIP_TIMES_PREVIEW
            AD_HINT -> AD_PREF_SKIP_TIMES_HINT
            AD_COIN_BONUS -> AD_PREF_SKIP_TIMES_COIN_BONUS
            AD_HALF_PROGRESS -> AD_PREF_SKIP_TIMES_HALF_PROGRESS
            AD_FINISH_SECTION -> AD_PREF_SKIP_TIMES_FINISH_SECTION
            AD_UNLOCK_UGC -> AD_PREF_SKIP_TIMES_UNLOCK_UGC
            AD_UNLOCK_INTER -> AD_PREF_SKIP_TIMES_UNLOCK_INTER
            else -> null
        }
    }

    /**
     * An interval of 0 means never show, 1 means show whenever a counter exists, and N means show
     * after N-1 recorded skips; recordShown decides whether a skipped check is counted.
     */
    @JvmStatic
    fun shouldShowAd(adLocation: String, recordShown: Boolean, context: Context): Boolean {
        // Only the unlock and special card locations read their interval from remote config
        val showAdEveryNTimes: Int = when (adLocation) {
            AD_SPLASH -> {
                RemoteConfigManager.getInstance()
                0
            }
            AD_NEW_CARD -> {
                RemoteConfigManager.getInstance()
                0
            }
            AD_SPECIAL_CARD -> {
                val remoteConfig = RemoteConfigManager.getInstance()
                // The defaults map must hold a Long under the same key, or the cast throws.
                remoteConfig.getLong(
                    "show_ad_every_n_times_special_card",
                    remoteConfig.defaultValues["show_ad_every_n_times_special_card"] as Long
                ).toInt()
            }
            AD_DAILY_CARD -> {
                RemoteConfigManager.getInstance()
                0
            }
            AD_FINISH_DETAIL -> {
                RemoteConfigManager.getInstance()
                0
            }
            AD_EXIT_DETAIL -> {
                RemoteConfigManager.getInstance()
                0
            }
            AD_CONTINUE -> {
                RemoteConfigManager.getInstance()
                1
            }
            AD_MY_WORK_CONTINUE -> {
                RemoteConfigManager.getInstance()
                1
            }
            AD_PREVIEW -> {
                RemoteConfigManager.getInstance()
                1
            }
            AD_HINT -> {
                RemoteConfigManager.getInstance()
                1
            }
            AD_COIN_BONUS -> {
                RemoteConfigManager.getInstance()
                1
            }
            AD_HALF_PROGRESS -> {
                RemoteConfigManager.getInstance()
                0
            }
            AD_FINISH_SECTION -> {
                RemoteConfigManager.getInstance()
                1
            }
            AD_UNLOCK_UGC -> {
                val remoteConfig = RemoteConfigManager.getInstance()
                // New users read a separate remote key, so the two groups can have different
                // intervals.
                if (remoteConfig.isNewUser()) {
                    remoteConfig.getLong(
                        "new_user_show_ad_every_n_times_unlock_ugc",
                        remoteConfig.defaultValues["new_user_show_ad_every_n_times_unlock_ugc"] as Long
                    ).toInt()
                } else {
                    remoteConfig.getLong(
                        "show_ad_every_n_times_unlock_ugc",
                        remoteConfig.defaultValues["show_ad_every_n_times_unlock_ugc"] as Long
                    ).toInt()
                }
            }
            AD_UNLOCK_INTER -> {
                val remoteConfig = RemoteConfigManager.getInstance()
                if (remoteConfig.isNewUser()) {
                    remoteConfig.getLong(
                        "new_user_show_ad_every_n_times_unlock_inter",
                        remoteConfig.defaultValues["new_user_show_ad_every_n_times_unlock_inter"] as Long
                    ).toInt()
                } else {
                    remoteConfig.getLong(
                        "show_ad_every_n_times_unlock_inter",
                        remoteConfig.defaultValues["show_ad_every_n_times_unlock_inter"] as Long
                    ).toInt()
                }
            }
            else -> 1
        }

        // Zero disables the location outright, before any counter is read or written.
        if (showAdEveryNTimes == 0)
            return false

        // Unknown locations have no counter and always show.
        val prefKey = getSkipTimesPrefKey(adLocation) ?: return true

        val prefs = MiscPrefs.instance
        // A location whose counter was never written shows the ad, so the first check after
        // install returns true.
        if (!prefs.containsKey(context, prefKey)) {
            return true
        }

        // Example with an interval of 3: a stored 0 gives times 1, which is below 3 and returns
        // false; a stored 1 gives 2, also false; a stored 2 gives 3, which returns true without
        // writing.
        val times = prefs.getIntWithDefault(context, prefKey, 0) + 1

        val result = times >= showAdEveryNTimes
        if (result) {
            return true
        }

        // Only counted checks advance the counter; with recordShown false the stored value stays
        // unchanged and the same answer repeats.
        if (recordShown) {
            prefs.putInt2(context, prefKey, times)
        }

        return false
    }

    /**
     * Writes 0 to the location's counter key, which restarts the skip count after an ad has been
     * shown; unknown locations are ignored.
     */
    @JvmStatic
    fun recordAdShown(adLocation: String) {
        val prefKey = getSkipTimesPrefKey(adLocation)
        if (prefKey != null) {
            MiscPrefs.instance.putGlobalInt(prefKey, 0)
        }
    }

    /**
     * Writes newValue to every location's counter key, for example to make each location start
     * partway through its interval.
     */
    @JvmStatic
    fun resetAdSkipTimes(newValue: Int) {
        for (adLocation in adLocations) {
            val prefKey = getSkipTimesPrefKey(adLocation)
            if (prefKey != null) {
                MiscPrefs.instance.putGlobalInt(prefKey, newValue)
            }
        }
    }
}
