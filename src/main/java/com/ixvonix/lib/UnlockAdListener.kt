package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.RecommendCardClickHandler
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The "unlock" ad of a recommend card on the finished screen (MAX placement, unlock-ad A/B test):
 * once it was shown and closed, the show counts against the placement's limit and the card's
 * picture opens. An ad that fails to show leaves the card locked.
 */
class UnlockAdListener(
    private val handler: RecommendCardClickHandler,
    private val brief: PaintingTaskBrief,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val hostActivity: Activity
) : AdUtils.AdListener() {
    private var shown = false

    override fun onShow() {
        shown = true
    }

    override fun onClose() {
        TaskFinishedWithRecommendListActivity.setLoadingAdVisible(activity, false)
        if (shown) {
            AdCardRecord.recordAdShown(handler.adPlacementName())
            handler.markTaskShownEnterAd(brief.id, false)
            handler.proceedWithTask(brief, false)
        }
    }

    override fun onError(message: String?) {
        TaskFinishedWithRecommendListActivity.setLoadingAdVisible(activity, false)
    }
}
