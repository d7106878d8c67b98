package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Answers the watch-ad dialog of a task list card (TaskItemClickHandler.showUnlockFlow, and
 * TaskStateObserver for a card tap): a reward opens the card, a closed dialog goes on to the unlock
 * ad, "unlock all" opens the promotion page (request 102 opens the card after it).
 */
class UnlockDialogCallback(
    private val handler: PaintingTaskListFragment.TaskItemClickHandler,
    private val brief: PaintingTaskBrief,
    private val fragment: PaintingTaskListFragment,
    private val activity: FragmentActivity
) : RewardLoadingDialog.RewardAdListener {
    override fun isAdReady(): Boolean {
        fragment.diamondViewModel.getDiamondCount()
        return false
    }

    override fun onAdFailed() {
        if (fragment.isAdded) {
            // Stored so the result for request 102 opens this brief after
            // the promotion closes.
            fragment.pendingBrief = brief
            fragment.startActivityForResult(
                ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, activity, true, false, null, false, null, "unlock_all", 0),
                102
            )
        }
    }

    override fun onRewardEarned() {
        handler.openTaskDirectly(brief)
    }

    override fun onAdClosed() {
        handler.showUnlockOptions(brief)
    }

    override fun onAdRequested() {
        handler.loadUnlockAd()
    }

    override fun isAdLoaded(): Boolean {
        return handler.isUnlockAdReady()
    }
}
