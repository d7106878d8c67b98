package com.ixvonix.lib

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Waits for the "unlock" ad before a locked picture of the UGC page opens: each tick shows the ad
 * once it is ready; at the end one last try, else a toast and the picture stays locked.
 */
class UgcUnlockAdTimer(
    private val fragment: UgcFragment,
    private val activity: Activity,
    private val handler: UgcTaskClickHandler,
    private val task: PaintingTaskBrief,
    private val taskId: String,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (AdManager.INSTANCE.hasReadyAd(activity, UgcFragment.unlockAdLocations)) {
            showAd()
            UgcFragment.setLoadingAdVisible(fragment, false)
            cancel()
        }
    }

    override fun onFinish() {
        UgcFragment.setLoadingAdVisible(fragment, false)
        if (AdManager.INSTANCE.hasReadyAd(activity, UgcFragment.unlockAdLocations)) {
            showAd()
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show()
            EventTracker.COMPANION.logEvent("ErrorMessage_onCreate", Bundle().apply { putString("type", "Ad is not ready") })
        }
        cancel()
    }

    private fun showAd() {
        if (handler.requestUnlockAd(task)) {
            AdCardRecord.recordAdShown("ad_unlock_ugc")
            handler.markTaskUnlocked(taskId, false)
        }
    }
}
