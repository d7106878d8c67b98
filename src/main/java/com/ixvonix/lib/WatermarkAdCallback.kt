package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/**
 * The remove-watermark ad of the finished screen with the recommend list (AdManager's units): when
 * it rewards, the watermark goes as with the MAX video (RemoveWatermarkRewardListener).
 */
class WatermarkAdCallback(private val activity: TaskFinishedWithRecommendListActivity) : AdUtils.AdListener() {
    override fun onReward(amount: Int, type: String?) {
        RemoveWatermarkRewardListener(activity).onRewarded(null)
    }
}
