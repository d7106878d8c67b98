package com.ixvonix.lib

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Waits for the "unlock_new" ad before a new card opens on the task list page: each tick shows the
 * ad once it is ready; at the end one last try, else a toast and the card stays closed.
 */
class NewCardAdTimer(
    private val fragment: PaintingTaskListFragment,
    private val activity: Activity,
    private val handler: PaintingTaskListFragment.TaskItemClickHandler,
    private val brief: PaintingTaskBrief,
    private val source: String?,
    private val position: Int,
    private val taskId: String,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (AdManager.INSTANCE.hasReadyAd(activity, PaintingTaskListFragment.adLocationEnterNew)) {
            showAd()
            fragment.setLoadingAdVisible(false)
            cancel()
        }
    }

    override fun onFinish() {
        fragment.setLoadingAdVisible(false)
        if (AdManager.INSTANCE.hasReadyAd(activity, PaintingTaskListFragment.adLocationEnterNew)) {
            showAd()
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show()
            Analytics.logEvent("ErrorMessage_onCreate", Bundle().apply { putString("type", "Ad is not ready") })
        }
        cancel()
    }

    private fun showAd() {
        if (handler.showNewCardUnlock(brief, source, position)) {
            AdCardRecord.recordAdShown("ad_new_card")
            handler.markEnterAdShown(taskId, false)
        }
    }
}
