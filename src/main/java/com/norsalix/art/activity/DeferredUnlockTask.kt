/*
 * Waits for an ad to close, then runs the activity's recommend-card click handling again with the
 * stored task, device id and screen width.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.AdUtils
import com.norsalix.art.model.PaintingTaskBrief

class DeferredUnlockTask(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val task: PaintingTaskBrief,
    private val deviceId: String,
    private val screenWidth: Int
) : AdUtils.AdListener() {

    override fun onClose() {
        activity.handleRecommendClick(task, deviceId, screenWidth)
    }
}
