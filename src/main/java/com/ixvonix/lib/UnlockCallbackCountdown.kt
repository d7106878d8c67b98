package com.ixvonix.lib

import android.app.Activity
import android.os.CountDownTimer
import android.widget.Toast
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/**
 * Waits (the loading view shown) for the "unlock" MAX placement to load: polled on each tick, a
 * ready ad shows at once with the given listener; at the end the loading view goes and, with no
 * ad, the unlock-failed toast shows.
 */
class UnlockCallbackCountdown(
    private val listener: UnlockAdListener,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val hostActivity: Activity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (AdPlacementManager.INSTANCE.isReady("unlock")) {
            cancel()
            TaskFinishedWithRecommendListActivity.setLoadingAdVisible(activity, false)
            AdPlacementManager.INSTANCE.show("unlock", false, listener)
        }
    }

    override fun onFinish() {
        TaskFinishedWithRecommendListActivity.setLoadingAdVisible(activity, false)
        if (AdPlacementManager.INSTANCE.isReady("unlock")) {
            AdPlacementManager.INSTANCE.show("unlock", false, listener)
        } else {
            ToastHelper.makeText(hostActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
        }
    }
}
