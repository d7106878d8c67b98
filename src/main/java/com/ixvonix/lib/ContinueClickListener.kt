package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.TaskFinishedActivity

/**
 * The detail dialog's continue button: shows the continue ad when one is due and ready (counted
 * only when it was shown), then opens the task's painting or jigsaw screen.
 */
class ContinueClickListener(private val activity: FragmentActivity, private val dialog: TaskDetailDialogFragment?) : View.OnClickListener {
    private var finishedActivity: TaskFinishedActivity? = null

    /** The finished screen's continue button: the screen decides (its own ad and next screen). */
    constructor(finishedActivity: TaskFinishedActivity) : this(finishedActivity, null) {
        this.finishedActivity = finishedActivity
    }

    override fun onClick(view: View) {
        finishedActivity?.let { it.onContinueClicked(); return }
        val dialog = dialog ?: return
        if (AdCardRecord.shouldShowAd("ad_my_work_continue", true, activity)) {
            var shown = false
            if (AdManager.INSTANCE.isMaxAdPos("my_work_continue")) {
                if (AdPlacementManager.INSTANCE.isReady("my_work_continue")) {
                    AdPlacementManager.INSTANCE.show("my_work_continue", false, null)
                    shown = true
                }
            } else if (AdManager.INSTANCE.hasReadyAd(activity, TaskDetailDialogFragment.CONTINUE_AD_LOCATIONS)) {
                shown = AdManager.INSTANCE.showAd(activity, "my_work_continue", TaskDetailDialogFragment.CONTINUE_AD_LOCATIONS, false, null, null)
            }
            if (shown) {
                AdCardRecord.recordAdShown("ad_my_work_continue")
            }
        }
        dialog.showTask()
        Analytics2.logEvent("button", "continue", EventTracker.COMPANION, Analytics2.finishName(dialog, Analytics2.nameBuilder("MyWorks"), "_onClick"))
    }
}
