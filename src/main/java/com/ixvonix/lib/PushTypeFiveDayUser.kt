package com.ixvonix.lib

import android.text.TextUtils

/**
 * Daily run at hour 9 for users away 5 days or more (see nextAllowedTime), switched on or off by
 * the "local_push_inactive_5_days" config value.
 */
object PushTypeFiveDayUser : DailyTimeScheduler() {
    @JvmField
    val instance: PushTypeFiveDayUser = this

    override fun getHourOfDay(): Int = 9
    override fun getTag(): String = "PushTypeInactive5Days"
    override fun getIntervalDays(): Int = 5

    override fun isElapsed(now: Long): Boolean {
        val remoteConfigManager = RemoteConfigManager.getInstance()
        val configValue = remoteConfigManager.defaults["local_push_inactive_5_days"] as String
        val pushOnByRemoteConfig = remoteConfigManager.getStringValue("local_push_inactive_5_days", configValue)
        return if (!TextUtils.isEmpty(pushOnByRemoteConfig))
            "on".equals(pushOnByRemoteConfig, ignoreCase = true)
        else
            "on".equals(configValue, ignoreCase = true)
    }
}
