package com.ixvonix.lib

import android.app.Activity
import android.os.CountDownTimer
import android.widget.Toast
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.activity.ModuleDetailActivity

/**
 * Waits for the module detail screen's unlock ad: the ad plays as soon as it is ready; when time
 * runs out on a resumed screen without one, the unlock-failed toast is shown.
 */
class ModuleUnlockAdTimer(
    private val activity: ModuleDetailActivity,
    private val listener: AdUtils.AdListener,
    private val hostActivity: Activity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (activity.isActivityResumed && AdPlacementManager.INSTANCE.isReady("unlock")) {
            activity.showLoadingAd(false)
            AdPlacementManager.INSTANCE.show("unlock", false, listener)
            EventTracker.logEvent("RewardVideo_SpecialCard_show")
            cancel()
        }
    }

    override fun onFinish() {
        if (!activity.isActivityResumed) return
        activity.showLoadingAd(false)
        if (AdPlacementManager.INSTANCE.isReady("unlock")) {
            AdPlacementManager.INSTANCE.show("unlock", false, listener)
            EventTracker.logEvent("RewardVideo_SpecialCard_show")
        } else {
            ToastHelper.makeToast(hostActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
        }
    }
}
