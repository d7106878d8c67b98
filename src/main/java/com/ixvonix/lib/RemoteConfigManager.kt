/*
 * Keeps one lazily created manager that starts Firebase, installs a map of local defaults for ad
 * frequencies, ad types, mediation sources and app switches, and begins one fetch-and-activate
 * whose completion goes to InitCompleteListener. Reads resolve in a fixed order: a string forced
 * into the "misc_prefs" preferences under "prefFirebaseForceValue_" plus the key wins, then a
 * remote-config value whose source is not static (0), then the caller's default, which the typed
 * getters take from the defaults map. The context comes from a weak reference stored by init,
 * falling back to AppContextHolder, AppContextProvider and PaintingApplication.instance. Long
 * reads of the show_ad keys are remembered, so a changed frequency resets the ad skip counters.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.norsalix.art.PaintingApplication
import java.lang.ref.WeakReference

/**
 * for manage all firebase remote config put manager here...
 */
class RemoteConfigManager {
    
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: RemoteConfigManager? = null
        
        /**
         * Holds only the application context stored by init; being weak it can be cleared, which
         * is why getAppContext has further fallbacks.
         */
        private var appContextRef: WeakReference<Context>? = null
        
        /**
         * Tries the four sources in order and returns the first non-null one; if all are null, the
         * final !! throws NullPointerException.
         */
        private fun getAppContext(): Context {
            val cachedContext = appContextRef?.get()
            if (cachedContext != null) {
                return cachedContext
            }
            
            val holderContext = AppContextHolder.contextRef?.get()
            if (holderContext != null) {
                return holderContext
            }

            val providerContext = AppContextProvider.get()
            if (providerContext != null) {
                return providerContext
            }
            
            return PaintingApplication.instance!!
        }
        
        @JvmStatic
        fun getInstance(): RemoteConfigManager {
            // The first call constructs the manager and so runs the whole init block (Firebase
            // setup, defaults, fetch); later calls return the same object.
            if (instance == null) {
                instance = RemoteConfigManager()
            }
            return instance!!
        }
        
        /** The manager, with context kept for its lookups as init does (callers that have one at hand). */
        @JvmStatic
        fun getInstance(context: Context?): RemoteConfigManager = init(context)

        /**
         * for app init
         */
        fun init(context: Context?): RemoteConfigManager {
            // Only the application context is kept, so a passed Activity is not held; a null
            // context leaves any earlier reference in place.
            if (context != null) {
                appContextRef = WeakReference(context.applicationContext)
            }
            return getInstance()
        }
    }

    var timestamp: Long = 0
    /**
     * Assigned only in the init block; every getter checks it for null and falls back to the
     * caller's default.
     */
    var remoteConfig: FirebaseRemoteConfig? = null
        private set
    /**
     * Filled once during construction and handed to setDefaults; the typed getters cast entries to
     * Long, String or Boolean, so each key must keep the type its getter casts to or a
     * ClassCastException follows.
     */
    val defaults = HashMap<String, Any>()
    /**
     * Returns the same map object as defaults, so changes through either name affect both.
     */
    val defaultValues: HashMap<String, Any>
        get() = defaults
    /**
     * Last Long that getLongValue returned for each key, kept to detect a value change between
     * reads.
     */
    private val resolvedValues = HashMap<String, Any>()

    /**
     * A Long read of any key listed here that differs from the previous read triggers the
     * skip-counter reset in getLongValue.
     */
    private val showAdKeys = arrayOf(
        "show_ad_every_n_times_splash",
        "show_ad_every_n_times_special_card",
        "show_ad_every_n_times_new_card",
        "show_ad_every_n_times_daily_card",
        "show_ad_every_n_times_finish_detail",
        "show_ad_every_n_times_exit_detail",
        "show_ad_every_n_times_continue",
        "show_ad_every_n_times_mywork_continue",
        "show_ad_every_n_times_preview_inter",
        "show_ad_every_n_times_hint",
        "show_ad_every_n_times_half_progress_exit",
        "show_ad_every_n_times_finish_part_inter",
        "show_ad_every_n_times_unlock_ugc",
        "show_ad_every_n_times_unlock_inter",
        "new_user_show_ad_every_n_times_splash",
        "new_user_show_ad_every_n_times_special_card",
        "new_user_show_ad_every_n_times_new_card",
        "new_user_show_ad_every_n_times_daily_card",
        "new_user_show_ad_every_n_times_finish_detail",
        "new_user_show_ad_every_n_times_exit_detail",
        "new_user_show_ad_every_n_times_continue",
        "new_user_show_ad_every_n_times_mywork_continue",
        "new_user_show_ad_every_n_times_hint",
        "new_user_show_ad_every_n_times_half_progress_exit",
        "new_user_show_ad_every_n_times_finish_part_inter",
        "new_user_show_ad_every_n_times_unlock_ugc",
        "new_user_show_ad_every_n_times_unlock_inter",
    )

    init {
        if (remoteConfig == null) {
            val context = getAppContext()
            // FirebaseApp is initialised first because FirebaseRemoteConfig.getInstance uses the
            // default app.
            FirebaseApp.initializeApp(context)
            remoteConfig = FirebaseRemoteConfig.getInstance()
            // With a 3600-second minimum interval, Firebase serves cached values for fetches made
            // within an hour of the last one.
            val firebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build()
            if (remoteConfig != null) {
                defaults["splash_ad_enable"] = "on"
                defaults["splash_ad_type"] = "admob_ins_ad"
                defaults["show_splash_ad_when_need_to_show_promotion"] = "off"
                defaults["show_ad_every_n_times_splash"] = 0L
                defaults["show_ad_every_n_times_special_card"] = 2L
                defaults["show_ad_every_n_times_new_card"] = 1L
                defaults["show_ad_every_n_times_daily_card"] = 1L
                defaults["show_ad_every_n_times_finish_detail"] = 0L
                defaults["show_ad_every_n_times_exit_detail"] = 3L
                defaults["show_ad_every_n_times_continue"] = 1L
                defaults["show_ad_every_n_times_mywork_continue"] = 1L
                defaults["show_ad_every_n_times_preview_inter"] = 1L
                defaults["show_ad_every_n_times_hint"] = 1L
                defaults["show_ad_every_n_times_half_progress_exit"] = 1L
                defaults["show_ad_every_n_times_finish_part_inter"] = 1L
                defaults["show_ad_every_n_times_unlock_ugc"] = 1L
                defaults["show_ad_every_n_times_unlock_inter"] = 1L
                defaults["new_user_show_ad_every_n_times_splash"] = 0L
                defaults["new_user_show_ad_every_n_times_special_card"] = 3L
                defaults["new_user_show_ad_every_n_times_new_card"] = 1L
                defaults["new_user_show_ad_every_n_times_daily_card"] = 1L
                defaults["new_user_show_ad_every_n_times_finish_detail"] = 0L
                defaults["new_user_show_ad_every_n_times_exit_detail"] = 0L
                defaults["new_user_show_ad_every_n_times_continue"] = 1L
                defaults["new_user_show_ad_every_n_times_mywork_continue"] = 0L
                defaults["new_user_show_ad_every_n_times_preview_inter"] = 0L
                defaults["new_user_show_ad_every_n_times_hint"] = 1L
                defaults["new_user_show_ad_every_n_times_half_progress_exit"] = 0L
                defaults["new_user_show_ad_every_n_times_finish_part_inter"] = 0L
                defaults["new_user_show_ad_every_n_times_unlock_ugc"] = 1L
                defaults["new_user_show_ad_every_n_times_unlock_inter"] = 3L
                defaults["fb_group_link"] = "https://www.facebook.com/example.group/"
                defaults["gift_fb_group_link"] = "https://www.facebook.com/example.gift/"
                // Read as hours by isNewUser: with 24, a user counts as new for the first day
                // after install.
                defaults["new_user_duration"] = 24L
                defaults["banner_ad_refresh_interval_sec"] = 25L
                defaults["banner_ad_type"] = "admob_native_ad"
                defaults["enter_new_ad_type"] = "admob_ins_ad"
                defaults["exit_detail_ad_type"] = "admob_ins_ad"
                defaults["show_exit_detail_ad"] = "on"
                defaults["finish_detail_ad_type"] = "admob_ins_ad"
                defaults["show_finish_detail_ad"] = "on"
                defaults["continue_ad_type"] = "admob_ins_ad"
                defaults["my_work_continue_ad_type"] = "admob_ins_ad"
                defaults["enter_daily_ad_type"] = "admob_ins_ad"
                defaults["unlock_reward_video_multilayer"] = "off"
                defaults["default_task_list_key_priority_json"] = ""
                defaults["active_user_default_task_list_key"] = ""
                defaults["local_push_data_list"] = ""
                defaults["local_push_all_user"] = "on"
                defaults["local_push_inactive_3_days"] = "on"
                defaults["local_push_inactive_5_days"] = "on"
                defaults["enable_rate_us_dialog"] = false
                defaults["rate_us_finish_count"] = 1L
                defaults["double_hints_show_process"] = 60L
                defaults["halloween_activity_end_time"] = "2020-11-02"
                defaults["mediation_source_rv_unlock"] = "max"
                defaults["mediation_source_rv_hint"] = "max"
                defaults["mediation_source_inter_back"] = "max"
                defaults["mediation_source_inter_finish"] = "max"
                defaults["mediation_source_inter_continue"] = "max"
                defaults["mediation_source_inter_mywork_continue"] = "ads"
                defaults["mediation_source_preview_inter"] = "ads"
                defaults["mediation_source_banner"] = "ads"
                defaults["mediation_source_rv_honor"] = "ads"
                defaults["mediation_source_half_progress_exit"] = "ads"
                defaults["mediation_source_finish_part_inter"] = "ads"
                defaults["mediation_source_remove_watermark"] = "ads"
                defaults["mediation_source_rv_dailyquest"] = "ads"
                defaults["mediation_source_double_finish_reward"] = "ads"
                defaults["mediation_source_time_spend_reward"] = "max"
                defaults["mediation_source_rv"] = "ads"
                defaults["mediation_source_inter"] = "ads"
                defaults["mediation_source_banner"] = "ads"
                defaults["enable_privacy_policy_dialog"] = false
                // Computed once at construction from AdManager's cached id, so it reflects
                // whatever was cached at that moment.
                defaults["banner_ob_config"] = AdManager.getCachedAdId(context, "admob_banner_ad_ob_default_config")
                defaults["category_order_in_library"] = ""
                defaults["show_openapp_subscription_page"] = "on"
                defaults["block_canary_config"] = ""
                defaults["jigsaw_game_hint"] = "on"
                // With Long.MAX_VALUE, getAdminVersionCode returns that maximum unless a forced or
                // remote value replaces it.
                defaults["admin_version_code"] = Long.MAX_VALUE
                defaults["size_dialog_default_choose"] = 36L
                defaults["show_install_jigsaw_dialog"] = "off"
                defaults["mediation_banner_test"] = ""
                defaults["show_complete_in_library"] = "on"
                defaults["mediation_source_reward_video"] = "ads"
                defaults["mediation_max_banner"] = "ads"
                // Only "inter" makes isUnlockAdAbTest true, so this default gives false.
                defaults["unlock_ad_abtest"] ="reward"

                // Any exception here is printed and swallowed; the getters still work afterwards
                // because they fall back to the defaults map.
                try {
                    remoteConfig!!.setConfigSettingsAsync(firebaseRemoteConfigSettings)
                    remoteConfig!!.setDefaults(defaults)
                    // The fetch starts last, so the defaults are already installed when activation
                    // finishes.
                    this.fetchRemoteConfig()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun fetchRemoteConfig() {
        // The call is asynchronous and returns at once; until the task completes, reads see the
        // defaults or previously activated values.
        remoteConfig?.let { config ->
            config.fetchAndActivate()
                .addOnCompleteListener(InitCompleteListener(this))
        }
    }

    fun getMediationSource(pos: String): String {
        // Maps a position to one of three generic keys, and unknown positions return "ads" at
        // once. For example, "finish" resolves mediation_source_inter (default "ads"), so the
        // per-position keys such as mediation_source_inter_finish are not read here.
        val key = when (pos) {
            "unlock", "hint" -> "mediation_source_rv"
            "back", "finish", "continue", "my_work_continue", "preview" -> "mediation_source_inter"
            "banner" -> "mediation_source_banner"
            "achievement" -> "mediation_source_rv"
            "half_progress", "finish_section" -> "mediation_source_inter"
            "remove_watermark", "daily_quest", "coin_bonus", "playing_time" -> "mediation_source_rv"
            else -> return "ads"
        }
        // Keeps the cast below from meeting null if a mapped key were absent from the defaults.
        if (!defaults.containsKey(key)) {
            return "ads"
        }
        return getStringValue(key, defaults[key] as String)
    }

    fun isNewUser(): Boolean {
        // Hours since install: milliseconds divided by 3,600,000. Installed 30 hours ago gives
        // 30.0, and 24 > 30.0 is false, so the user is not new; at 10 hours the result is true.
        val durationHours = (System.currentTimeMillis() - PaintingApplication.getInstallTime2()) / 3600000.0
        return getLongValue("new_user_duration", defaults["new_user_duration"] as Long) > durationHours
    }

    fun getMediationMaxBanner(): String {
        // The forceAdsMediation flag overrides everything, including a forced preference value.
        return if(PaintingApplication.forceAdsMediation) "ads"
        else getStringValue("mediation_max_banner", defaults["mediation_max_banner"] as String)
    }

    fun isRateUsDialogEnabled(): Boolean {
        return getBooleanValue("enable_rate_us_dialog", defaults["enable_rate_us_dialog"] as Boolean)
    }

    fun getDoubleHintsShowProcess(): Long {
        return getLongValue("double_hints_show_process", defaults["double_hints_show_process"] as Long)
    }

    /**
     * get admin version Code function is used to get the version code of the admin
     */
    fun getAdminVersionCode(): Long {
        return getLongValue("admin_version_code", defaults["admin_version_code"] as Long)
    }

    fun getHalloweenActivityEndTime(): String {
        return getStringValue("halloween_activity_end_time", defaults["halloween_activity_end_time"] as String)
    }

    fun isUnlockAdAbTest(): Boolean {
        val key = "unlock_ad_abtest"
        // The value can be empty only when forced or fetched as "", in which case the default
        // "reward" decides and the result is false.
        val value = getStringValue(key, defaults[key] as String)
        return if (!TextUtils.isEmpty(value)) {
            value.equals("inter", true)
        } else {
            (defaults[key] as String).equals("inter", true)
        }
    }

    // Values forced through the misc preferences take priority over remote config.
    fun getBooleanValue(key: String, default: Boolean): Boolean {
        // A forced value is parsed with toBoolean, so only "true" in any letter case gives true
        // and any other text gives false.
        val forceKey = "prefFirebaseForceValue_${key}"
        val miscPrefs: SharedPreferences = getAppContext().applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        if (miscPrefs.contains(forceKey)) {
            val force = getAppContext().applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getString(forceKey, "")
            return force?.toBoolean() ?: default
        }
        var value = default
        remoteConfig?.let {
            val info = it.getValue(key)
            // Source 0 is Firebase's static source, meaning neither a fetched value nor an
            // installed default exists, so the caller's default is returned instead.
            if (info.source != 0) {
                return it.getBoolean(key)
            }
        }
        return value
    }

    /**
     * A public alias, so it also goes through the change tracking in getLongValue.
     */
    fun getLong(key: String, default: Long): Long = getLongValue(key, default)

    fun getString(key: String, default: String): String = getStringValue(key, default)

    /** The value forced for key through the misc preferences (developer screen), or null when none is. */
    fun getForceValue(key: String): String? {
        // A stored non-string value under this key would make getString throw ClassCastException.
        val forceKey = "prefFirebaseForceValue_${key}"
        val miscPrefs = getAppContext().applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        return if (miscPrefs.contains(forceKey)) miscPrefs.getString(forceKey, "") else null
    }

    private fun getLongValue(key: String, default: Long): Long {
        val forceKey = "prefFirebaseForceValue_${key}"
        val miscPrefs: SharedPreferences = getAppContext().applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        if (miscPrefs.contains(forceKey)) {
            val force = getAppContext().applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getString(forceKey, "")
            // toLong throws NumberFormatException on non-numeric text such as "" or "abc", and
            // nothing here catches it. A forced value returns before the tracking below, so it is
            // never recorded in resolvedValues.
            return force?.toLong() ?: default
        }
        var value = default
        remoteConfig?.let {
            val info = it.getValue(key)
            if (info.source != 0) {
                value = it.getLong(key)
            }
        }
        // A changed ad frequency value resets the ad skip counters.
        if (resolvedValues.containsKey(key) && resolvedValues[key] != value && showAdKeys.contains(key)) {
            AdCardRecord.resetAdSkipTimes(0)
        }
        resolvedValues[key] = value
        return value
    }

    fun getStringValue(key: String, default: String): String {
        val forceKey = "prefFirebaseForceValue_${key}"
        val miscPrefs: SharedPreferences = getAppContext().applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        if (miscPrefs.contains(forceKey)) {
            val force = getAppContext().applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getString(forceKey, "")
            // A forced string is returned unchanged, even when empty.
            return force ?: default
        }
        var value = default
        remoteConfig?.let {
            val info = it.getValue(key)
            if (info.source != 0) {
                value = it.getString(key)
            }
        }
        return value
    }
}
