package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The module detail screen's unlock ad (the remote A/B path). The reward marks the picture and
 * records the ad on the unlock location; the picture opens only when the ad closes after a reward.
 */
class ModuleUnlockAdListener(
    private val activity: ModuleDetailActivity,
    private val task: PaintingTaskBrief,
    private val hostActivity: Activity
) : AdUtils.AdListener() {
    // Set only by onReward. Closing the ad before the reward opens nothing.
    private var rewarded = false

    override fun onReward(amount: Int, type: String?) {
        rewarded = true
        activity.saveShownTask(task.id, false)
        AdCardRecord.recordAdShown(ModuleDetailActivity.getUnlockAdLocation(activity))
    }

    override fun onClose() {
        activity.showLoadingAd(false)
        AdPlacementManager.INSTANCE.load(hostActivity, "unlock", false, false)
        if (rewarded) {
            activity.openTask(task, true)
        }
    }
}
