package com.ixvonix.lib

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import com.free.jigsaw.puzzles.games.halloween.R

/**
 * Waits for the rewarded video of a task list card (TaskStateObserver, AdMob path): each tick shows
 * it once it has loaded; at the end one last try, else a toast and the card stays locked.
 */
class UnlockCountdownTimer2(
    private val fragment: PaintingTaskListFragment,
    private val activity: Activity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity)) {
            showAd()
            fragment.setLoadingAdVisible(false)
            cancel()
        }
    }

    override fun onFinish() {
        fragment.setLoadingAdVisible(false)
        if (AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity)) {
            showAd()
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show()
            Analytics.logEvent("ErrorMessage_onCreate", Bundle().apply { putString("type", "Ad is not ready") })
        }
        cancel()
    }

    private fun showAd() {
        AdManager.INSTANCE.showRewardAd(activity, "unlock", false)
        Analytics.logEvent("RewardVideo_SpecialCard_show")
    }
}
