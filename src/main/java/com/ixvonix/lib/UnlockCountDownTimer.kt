package com.ixvonix.lib

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Toast
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.activity.SearchActivity

/**
 * The search screen's wait for the "new card" ad (SearchActivity.unlockAndOpenTask): each tick shows
 * the ad as soon as one is ready while the screen is in front, and the picture opens after it; at the
 * end one last try, else a toast and the picture stays closed. A screen no longer in front gets nothing.
 */
class UnlockCountDownTimer(
    private val activity: SearchActivity,
    private val hostActivity: Activity,
    private val taskId: String,
    private val listName: String?,
    private val position: Int,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (activity.isResumed && AdManager.INSTANCE.hasReadyAd(hostActivity, DailyListFragment.adLocations)) {
            activity.showContentOrError(false)
            showAd()
            cancel()
        }
    }

    override fun onFinish() {
        if (!activity.isResumed) return
        activity.showContentOrError(false)
        if (AdManager.INSTANCE.hasReadyAd(hostActivity, DailyListFragment.adLocations)) {
            showAd()
        } else {
            ToastHelper.makeToast(hostActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
            EventTracker.logEvent("ErrorMessage_onCreate", Bundle().apply { putString("type", "Ad is not ready") })
        }
        cancel()
    }

    private fun showAd() {
        if (activity.requestUnlock(taskId, listName, position)) {
            AdCardRecord.recordAdShown("ad_new_card")
            activity.rememberEnterAdShown(taskId, false)
        }
    }
}
