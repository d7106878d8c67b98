/*
 * Connects the reward loading dialog to the card handler. A request runs unlock-or-purchase, an
 * earned reward proceeds with the task, and closing the ad unlocks the task with the reward. A
 * failure opens the promotion screen.
 */
package com.norsalix.art.activity

import androidx.fragment.app.FragmentManager

import com.ixvonix.lib.RewardLoadingDialog
import com.norsalix.art.model.PaintingTaskBrief

class RecommendUnlockDialogListener(
    private val handler: RecommendCardClickHandler,
    private val task: PaintingTaskBrief,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val hostActivity: TaskFinishedWithRecommendListActivity,
    private val fragmentManager: FragmentManager
) : RewardLoadingDialog.RewardAdListener {

    override fun isAdReady(): Boolean {
        activity.diamondViewModel.refreshBalance()
        return false
    }

    override fun onAdRequested() {
        handler.unlockOrPurchase()
    }

    override fun onRewardEarned() {
        handler.proceedWithTask(task)
    }

    override fun onAdClosed() {
        handler.unlockTaskWithReward(task)
    }

    override fun onAdFailed() {
        val intent = ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, hostActivity, true, false, null, false, null, "unlock_all", 56)
        // The screen is started for a result under request code 102, so its outcome returns to the
        // activity's onActivityResult.
        activity.startActivityForResult(intent, 102)
    }

    override fun isAdLoaded(): Boolean {
        return handler.isRewardAdLoaded()
    }
}
