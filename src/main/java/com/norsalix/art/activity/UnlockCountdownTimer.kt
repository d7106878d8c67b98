/*
 * Polls the "unlock" ad placement while the loading view is shown. On each tick, once the ad is
 * ready it is shown, logged and the timer is stopped. When time runs out, the ad is shown if it is
 * ready by then; otherwise a failure toast and an error event follow.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.os.CountDownTimer
import android.widget.Toast

import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.AdPlacementManager.INSTANCE as AdPlacementManager
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.ToastHelper

class UnlockCountdownTimer(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val hostActivity: Activity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (AdPlacementManager.isReady("unlock")) {
            cancel()
        }

        // Calling cancel() stops later ticks and onFinish, so the ad is shown only once.
        if (AdPlacementManager.isReady("unlock")) {
            AdPlacementManager.showAd("unlock")
            EventTracker.logEvent("RewardVideo_SpecialCard_show")
            activity.setLoadingAdVisible(false)
            cancel()
        }
    }

    override fun onFinish() {
        // The loading view is hidden before either outcome, so the user never stays on it after
        // the timeout.
        activity.setLoadingAdVisible(false)
        if (AdPlacementManager.isReady("unlock")) {
            AdPlacementManager.showAd("unlock")
            EventTracker.logEvent("RewardVideo_SpecialCard_show")
        } else {
            ToastHelper.makeText(hostActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
            EventTracker.logEvent(
                "ErrorMessage_onCreate",
                android.os.Bundle().apply { putString("type", "Ad is not ready") }
            )
        }
        cancel()
    }
}
