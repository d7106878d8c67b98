package com.ixvonix.lib

import android.app.Activity

/**
 * The calls the Kotlin screens make on AdPlacementManager by their short names.
 *
 * showInterstitial takes the arguments of AdLoader.load (activity, placement, flag, force) and
 * loads that placement ahead of its show: the achievement screen calls it on open so that its
 * double-reward tap finds the "achievement" rewarded ad ready (AchievementFinishClickListener
 * makes the same load when it is not).
 */
fun AdPlacementManager.showInterstitial(activity: Activity, placement: String, flag: Boolean, force: Boolean) {
    load(activity, placement, flag, force)
}

/** Shows the placement's loaded ad, with the listener attached to it (AdLoader.show, no callback). */
fun AdPlacementManager.showRewardedAd(placement: String, force: Boolean) {
    show(placement, force, null)
}
