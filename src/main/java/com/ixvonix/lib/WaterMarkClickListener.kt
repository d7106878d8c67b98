package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishedActivity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * The watermark's close button on the finished screen: opens the remove-watermark dialog. Its
 * "watch video" shows the remove-watermark rewarded video: the MAX placement when that slot is MAX
 * (its listener is the screen's RemoveWatermarkAdListener), else the first ready unit of the
 * placement (AdManager); with none ready, the screen's rewarded video is asked for, its listener
 * (RemoveWatermarkAdListener) hearing the outcome: a failed load (no fill) shows the try-again
 * toast, a loaded video shows on the next tap. Only when a video rewards is the watermark hidden
 * and its removal stored for the picture.
 */
class WaterMarkClickListener(private val activity: TaskFinishedActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = WatermarkDialog.newInstance()
        dialog.listener = WatermarkDialog.Listener { showRewardedAd() }
        dialog.show(activity.supportFragmentManager, "remove_watermark")
        EventTracker.COMPANION.logEvent("WaterMark_CloseButton_onClick", null)
    }

    private fun showRewardedAd() {
        if (AdManager.INSTANCE.isMaxAdPos("remove_watermark")) {
            AdPlacementManager.INSTANCE.attachListener("remove_watermark", RemoveWatermarkAdListener(activity), false)
            AdPlacementManager.INSTANCE.show("remove_watermark", false, null)
            return
        }
        val listener = object : AdUtils.AdListener() {
            override fun onReward(amount: Int, type: String?) {
                removeWatermark()
            }
        }
        if (AdManager.INSTANCE.showAd(activity, "remove_watermark", TaskDetailDialogFragment.WATERMARK_AD_LOCATIONS, false, 0, listener)) {
            return
        }
        val ads = AdUtils.Holder.INSTANCE
        ads.setRewardedAdListener(activity, RemoveWatermarkAdListener(activity), false)
        if (ads.isRewardedAdLoaded(activity)) {
            AdManager.INSTANCE.showRewardAd(activity, "remove_watermark", false)
        } else {
            ads.loadRewardedAd(activity, AdManager.getAdIdByName("admob_reward_ad_remove_watermark"), false)
        }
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
