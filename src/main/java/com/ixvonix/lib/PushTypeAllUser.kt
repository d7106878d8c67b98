/*
 * Schedules the all-user local push at hour 12 with an interval of 0 days, gated by the
 * "local_push_all_user" remote-config switch.
 */
package com.ixvonix.lib

import android.text.TextUtils

object PushTypeAllUser : DailyTimeScheduler() {
    @JvmField
    val instance: PushTypeAllUser = this

    override fun getHourOfDay(): Int = 12
    override fun getTag(): String = "PushTypeAllUser"
    override fun getIntervalDays(): Int = 0

    override fun isElapsed(now: Long): Boolean {
        val remoteConfigManager = RemoteConfigManager.getInstance()
        // The remote value wins unless it is empty, in which case the local default decides;
        // either counts only when it equals "on", ignoring case.
        val configValue = remoteConfigManager.defaults["local_push_all_user"] as String
        val pushOnByRemoteConfig = remoteConfigManager.getStringValue("local_push_all_user", configValue)
        return if (!TextUtils.isEmpty(pushOnByRemoteConfig))
            "on".equals(pushOnByRemoteConfig, ignoreCase = true)
        else
            "on".equals(configValue, ignoreCase = true)
    }
}
