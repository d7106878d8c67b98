/*
 * Resumes a recommended painting task when an ad closes. It hides the loading view and records the
 * ad as shown only if loading did not fail.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.AdCardRecord
import com.ixvonix.lib.AdUtils
import com.norsalix.art.model.PaintingTaskBrief

class AdLoadCallback(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val handler: RecommendCardClickHandler,
    private val task: PaintingTaskBrief
) : AdUtils.AdListener() {

    /**
     * Set only by onLoadError, so onClose counts the ad as shown only after a successful load.
     */
    private var loadFailed = false

    override fun onClose() {
        activity.setLoadingAdVisible(false)
        if (!loadFailed) {
            AdCardRecord.recordAdShown(handler.adPlacementName())
        }
        // The task proceeds even after a load error, so a failed ad never blocks the user.
        handler.proceedWithTask(task)
    }

    override fun onLoadError(errorCode: Int, errorMessage: String) {
        loadFailed = true
        handler.markTaskShownEnterAd(task.id, markShown = false)
    }
}
