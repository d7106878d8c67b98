/*
 * Builds the content for an idle push message from a JSON list in remote config. It fills the
 * service's shared PUSH_DATA_LIST with complete entries, has the service pick a random one, and
 * wraps it with launch details for SplashActivity. If the config is empty, lacks "to_push.data",
 * or fails to parse, it logs a "no network" show event and returns the service's
 * createItemData(pushConfig) item instead.
 */
package com.ixvonix.lib

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.service.LocalPushJobService
import com.smartcross.app.pushmsg.IdlePushMsgManager
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LocalPushItemListener(val service: LocalPushJobService, val pushConfig: DailyTimeScheduler) : IdlePushMsgManager.OnGetItemListener {
    override fun onGetItem(i: Int): IdlePushMsgManager.ItemData? {
        val service = service
        val pushConfig = pushConfig
        val remoteConfig = RemoteConfigManager.getInstance()
        // The cast fails at runtime if the defaults map has no "local_push_data_list" entry or
        // holds a non-String value there.
        val defaultValue = remoteConfig.defaultValues["local_push_data_list"] as String
        val config = remoteConfig.getStringValue("local_push_data_list", defaultValue)
        val itemData: IdlePushMsgManager.ItemData?
        if (TextUtils.isEmpty(config)) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Local push list data is empty"))
            service.logShowEvent("no network", pushConfig)
            itemData = service.createItemData(pushConfig)
        } else {
            // Keeps "en" as the language if reading the default locale throws.
            var lang = "en"
            try {
                lang = Locale.getDefault().language
            } catch (e: Exception) {
            }
            // The shared list is cleared before parsing, so only entries from the current config
            // remain in it.
            LocalPushJobService.PUSH_DATA_LIST.clear()
            val toPushObj: JSONObject?
            try {
                toPushObj = service.getJsonObjectIfPresent(JSONObject(config), "to_push")
                if (toPushObj != null) {
                    // A "to_push" object without a "data" array takes the fallback path.
                    val arr: JSONArray? = if (toPushObj.has("data")) toPushObj.getJSONArray("data") else null
                    if (arr == null) {
                        service.logShowEvent("no network", pushConfig)
                        return service.createItemData(pushConfig)
                    } else {
                        // Walk backwards and insert at the front so the list keeps the config's order
                        var i = arr.length() - 1
                        // An empty array skips the loop and adds nothing.
                        if (i >= 0) {
                            while (true) {
                                val obj: JSONObject? = arr.getJSONObject(i)
                                if (obj != null) {
                                    val itemKey = service.getStringIfPresent(obj, "item_key")
                                    val bannerUrl = service.getStringIfPresent(obj, "banner")
                                    val titleObj = service.getJsonObjectIfPresent(obj, "title")
                                    val subTitleObj = service.getJsonObjectIfPresent(obj, "sub_title")
                                    // The title uses the device language first, then "en". For
                                    // example, with lang "de" and {"en":"Hi"}, title becomes "Hi".
                                    // If both are missing, the title is empty and the entry is
                                    // dropped below.
                                    val title: String? = if (titleObj != null) {
                                        var value = service.getStringIfPresent(titleObj, lang)
                                        if (TextUtils.isEmpty(value)) {
                                            value = service.getStringIfPresent(titleObj, "en")
                                        }
                                        value
                                    } else null
                                    val subTitle: String? = if (subTitleObj != null) {
                                        var value = service.getStringIfPresent(subTitleObj, lang)
                                        if (TextUtils.isEmpty(value)) {
                                            value = service.getStringIfPresent(subTitleObj, "en")
                                        }
                                        value
                                    } else null
                                    // An entry is kept only if key, banner, title and subtitle are
                                    // all non-empty; incomplete entries are skipped without any
                                    // report.
                                    if (!TextUtils.isEmpty(itemKey) && !TextUtils.isEmpty(bannerUrl) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(subTitle)) {
                                        LocalPushJobService.PUSH_DATA_LIST.add(0, LocalPushInfo(title, subTitle, itemKey, bannerUrl))
                                    }
                                }
                                --i
                                if (i < 0) {
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                ("JSONException " + e.message).toString()
                // Malformed config or a non-object element in "data" ends up here. The failure is
                // reported, and the fallback item replaces any partly built list.
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("Local push parse json exception, " + e.message))
                service.logShowEvent("no network", pushConfig)
                return service.createItemData(pushConfig)
            }

            // Picks from the list just rebuilt above.
            val pushData = service.getRandomPushData()
            itemData = IdlePushMsgManager.ItemData(pushData.title, pushData.subTitle, "", pushData.banner)
            itemData.activityToLaunch = SplashActivity::class.java.name
            itemData.activityIntentExtraKey = "EXTRA_LOCAL_PUSH_INFO"
            // The extra joins the item key and the config tag with one space. For example, key
            // "k1" and tag "t" give "k1 t".
            itemData.activityIntentExtraValue = pushData.itemKey + " " + pushConfig.tag
            ("show " + pushData.itemKey).toString()
            // The show event is logged under the chosen item's key, not "no network".
            service.logShowEvent(pushData.itemKey, pushConfig)
        }
        // Holds either the fallback item from the empty-config branch or the item built from the
        // parsed list.
        return itemData
    }

}
