package com.ixvonix.lib

import android.content.SharedPreferences

/** The default SharedPreferences of the application. */
fun defaultPrefs(): SharedPreferences = PrefsHelper.getDefaultPreferences()

/** The SharedPreferences file of the given name. */
fun getPrefs(name: String): SharedPreferences = PrefsHelper.getPrefs(name)

fun <T> SharedPreferences.getPref(key: String, default: T, type: Class<T>): T =
    PrefsHelper.get(this, key, default, type)

fun SharedPreferences.putPref(key: String, value: Any) = PrefsHelper.put(this, key, value)

fun SharedPreferences.put(key: String, value: Any) = PrefsHelper.put(this, key, value)

/** The same helpers reached as Prefs.put/get on a preferences store. */
object Prefs {
    @JvmStatic
    fun defaultStore(): SharedPreferences = defaultPrefs()

    @JvmStatic
    fun put(prefs: SharedPreferences, key: String, value: Any) = PrefsHelper.put(prefs, key, value)

    @JvmStatic
    fun <T> get(prefs: SharedPreferences, key: String, default: T, type: Class<T>): T =
        PrefsHelper.get(prefs, key, default, type)
}
