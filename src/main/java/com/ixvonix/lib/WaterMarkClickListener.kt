package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishedActivity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * The watermark's close button on the finished screen: opens the remove-watermark dialog. Its
 * "watch video" shows the remove-watermark rewarded video (AdManager, or the MAX placement when that
 * slot is MAX); only when the video rewards is the watermark hidden and its removal stored for the
 * picture. With no ad to show nothing changes.
 */
class WaterMarkClickListener(private val activity: TaskFinishedActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = WatermarkDialog.newInstance()
        dialog.listener = WatermarkDialog.Listener { showRewardedAd() }
        dialog.show(activity.supportFragmentManager, "remove_watermark")
        EventTracker.COMPANION.logEvent("WaterMark_CloseButton_onClick", null)
    }

    private fun showRewardedAd() {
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

    private fun removeWatermark() {
        val taskId = activity.intent.getStringExtra("extra_id") ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        activity.ivWaterMark.visibility = View.GONE
        Completable.fromAction { PaintingTaskManager.markResourceDeleted(taskId) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { e -> e.printStackTrace() })
    }
}
