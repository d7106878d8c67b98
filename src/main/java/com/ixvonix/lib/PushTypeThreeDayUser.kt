package com.ixvonix.lib

import android.text.TextUtils

/**
 * Daily run at hour 21 for users away 3 days or more (see nextAllowedTime), switched on or off by
 * the "local_push_inactive_3_days" config value.
 */
object PushTypeThreeDayUser : DailyTimeScheduler() {
    @JvmField
    val instance: PushTypeThreeDayUser = this

    override fun getHourOfDay(): Int = 21
    override fun getTag(): String = "PushTypeInactive3Days"
    override fun getIntervalDays(): Int = 3

    override fun isElapsed(now: Long): Boolean {
        val remoteConfigManager = RemoteConfigManager.getInstance()
        val configValue = remoteConfigManager.defaults["local_push_inactive_3_days"] as String
        val pushOnByRemoteConfig = remoteConfigManager.getStringValue("local_push_inactive_3_days", configValue)
        return if (!TextUtils.isEmpty(pushOnByRemoteConfig))
            "on".equals(pushOnByRemoteConfig, ignoreCase = true)
        else
            "on".equals(configValue, ignoreCase = true)
    }
}
