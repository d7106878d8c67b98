/*
 * Opens the gift group link from remote config, falling back to the config defaults. The installed
 * Facebook app is preferred, and the route depends on what the link contains. A missing handler
 * activity shows a toast.
 */
package com.ixvonix.lib

import android.content.ActivityNotFoundException
import android.content.Context
import android.view.View
import android.widget.Toast
import com.free.jigsaw.puzzles.games.halloween.R

class FacebookGroupClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        val configManager = RemoteConfigManager.getInstance()
        val link = configManager.getStringValue(
            "gift_fb_group_link",
            configManager.defaults["gift_fb_group_link"] as String
        )
        try {
            // Without the Facebook app, every link goes to the generic URI opener.
            if (AppUtils.isPackageInstalled(context, "com.facebook.katana")) {
                if (link.contains("permalink")) {
                    AppUtils.openFacebookLink(context, link)
                } else if (link.contains("123456789012345")) {
                    AppUtils.openUri(context, "fb://page/123456789012345")
                } else {
                    AppUtils.openUri(context, link)
                }
            } else {
                AppUtils.openUri(context, link)
            }
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught; it means no app could open the link.
            ToastHelper.makeText(context, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show()
        }
        // Logged on every click, including when opening failed.
        EventTracker.COMPANION.logEvent("Facebook_Giftbutton_onClick", null)
    }
}
