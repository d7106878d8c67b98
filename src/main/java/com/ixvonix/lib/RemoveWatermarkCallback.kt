package com.ixvonix.lib

import android.view.View
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * The detail dialog's answer to "remove the watermark": shows the remove-watermark rewarded video
 * (through AdManager, or the MAX placement when that slot is MAX). Only when the video rewards is
 * the watermark hidden and its removal stored for the task. With no ad to show nothing changes.
 */
class RemoveWatermarkCallback(private val dialog: TaskDetailDialogFragment) : WatermarkDialog.Listener {
    override fun onRemoveWatermarkClicked() {
        val activity = dialog.activity ?: return
        val listener = object : AdUtils.AdListener() {
            override fun onReward(amount: Int, type: String?) {
                removeWatermark()
            }
        }
        if (!AdManager.INSTANCE.isMaxAdPos("remove_watermark")) {
            AdManager.INSTANCE.showAd(activity, "remove_watermark", TaskDetailDialogFragment.WATERMARK_AD_LOCATIONS, false, 0, listener)
            return
        }
        AdPlacementManager.INSTANCE.show("remove_watermark", false, listener)
    }

    fun removeWatermark() {
        val taskId = dialog.task?.id ?: return
        dialog.isWatermarkRemoved = true
        if (dialog.view != null) {
            dialog.ivWaterMark.visibility = View.INVISIBLE
        }
        Completable.fromAction { PaintingTaskManager.markResourceDeleted(taskId) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { e -> e.printStackTrace() })
    }
}
