/*
 * Handles taps, long presses, drags and dismissal for the recommendation cards shown after a
 * painting is finished. Each card goes to a detail dialog, the diamond store, a template or UGC
 * preview dialog, an ad-gated unlock, or straight into the painting through
 * activity.openPaintingTask. The chosen card is stored in lastTask so the three listener objects,
 * which fire later from dialogs, act on that card. Unlock ads go through AdPlacementManager when
 * "unlock" is a max-ad position, otherwise through AdManager with the activity's unlock ad units;
 * when no ad is ready, one is loaded, a 7000 ms countdown runs on the activity and its loading
 * view is shown.
 */
package com.norsalix.art.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.RemoteConfigManager as AdConfig
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdPlacementManager.INSTANCE as AdPlacementManager
import com.ixvonix.lib.AdCardRecord
import com.ixvonix.lib.AdUnlockTimer
import com.ixvonix.lib.BuildConfigFlags
import com.ixvonix.lib.ChooseTemplateDialog
import com.ixvonix.lib.CoinStoreDialog
import com.ixvonix.lib.HideCollectAnimationRunnable as CollectAnimationEndTask
import com.ixvonix.lib.AdsEnabledFlag as Constants
import com.ixvonix.lib.DailyListFragment
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.MiscPrefs.instance as MiscPrefs
import com.ixvonix.lib.PaintingTaskAdapter2
import com.ixvonix.lib.AppContainer.Statics as PaintingTaskManager2
import com.ixvonix.lib.RewardLoadingDialog
import com.ixvonix.lib.SerializableBoolean
import com.ixvonix.lib.AppStats
import com.ixvonix.lib.TaskDetailDialogFragment
import com.ixvonix.lib.TemplateChooserDialog
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UgcPreviewDialog
import com.ixvonix.lib.UnlockAdListener
import com.ixvonix.lib.UnlockCallbackCountdown
import com.ixvonix.lib.UnlockTaskObserver
import com.ixvonix.lib.UnlockTaskRepository
import com.ixvonix.lib.dpToPx
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief

class RecommendCardClickHandler(private val activity: TaskFinishedWithRecommendListActivity) :
    PaintingTaskAdapter2.ItemActionListener {

    /**
     * Card from the latest click or long press; the dialog callbacks below read it when they fire,
     * so a newer click changes the task they act on. While null, those callbacks do nothing.
     */
    var lastTask: PaintingTaskBrief? = null

    /**
     * Passes skipTemplate = true, so with recommendations enabled and the task not Processing, the
     * preview is followed by the template chooser.
     */
    val ugcPreviewCallback = object : UgcPreviewDialog.OnActionListener {
        override fun onDone() {
            lastTask?.let { proceedWithTask(it, true) }
        }
    }

    /**
     * Passes skipTemplate = false, so the previewed task always opens directly; long press uses it
     * on the ad path after the preview.
     */
    val ugcPreviewAdCallback = object : UgcPreviewDialog.OnActionListener {
        override fun onDone() {
            lastTask?.let { proceedWithTask(it, false) }
        }
    }

    /**
     * Opens the remembered task in the orientation picked in the template chooser.
     */
    val taskSelectionListener = object : TemplateChooserDialog.TemplateChooserListener {
        override fun onOrientationChosen(isLandscape: Boolean) {
            lastTask?.let { activity.openPaintingTask(it, isLandscape) }
        }
    }

    override fun onItemClick(task: PaintingTaskBrief) {
        lastTask = task
        activity.model
        // Observes the task's unlock progress, bound to the activity's lifecycle; the observer
        // also receives the LiveData and this handler. Each click registers a new observer.
        UnlockTaskRepository.getTaskUnlockProgressLiveData(task.id).let { liveData ->
            liveData.observe(
                activity,
                UnlockTaskObserver(
                    liveData,
                    activity,
                    task,
                    this,
                    activity
                )
            )
        }
        // The same analytics are logged by onItemLongClick.
        val bundle = Bundle()
        bundle.putString("from", "recommend")
        EventTracker.logEvent("Image_onClick", bundle)
        val cardBundle = Bundle()
        cardBundle.putString("cardName", task.id)
        EventTracker.logEvent("FinishedRecommendList_Image_onClick", cardBundle)
        EventTracker.incrementClick(task.id)
        if ("YOUR_ADJUST_EVENT_TOKEN".isNotEmpty()) {
            Adjust.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"))
        }
    }

    override fun onCollectClick(task: PaintingTaskBrief, isCollected: Boolean) {
        activity.model
        // The shared task list is notified on every toggle, but the model's task state is updated
        // only when the card becomes collected.
        PaintingTaskManager2.notifyChanged()
        if (isCollected) {
            activity
                .model
                .updateTaskState(task.id)
        }
    }

    override fun onDrag(screenX: Float, screenY: Float) {
        // Sizes the collect animation to 52 dp square and centres it on the touch point, shifted
        // 13 dp right and down. Example at density 2: dp52 = 104, so screenX 300 gives x = 300 -
        // 52 + 26 = 274.
        val dp52 = dpToPx(52f).toInt()
        val collectView = activity.collectAnimation
        collectView.layoutParams = ConstraintLayout.LayoutParams(dp52, dp52)
        val dp13 = 13
        collectView.x = screenX - (dp52 / 2) + dpToPx(dp13.toFloat()).toInt()
        collectView.y = screenY - (dp52 / 2) + dpToPx(dp13.toFloat()).toInt()
        collectView.visibility = View.VISIBLE
        // Clears listeners before replaying, so ones attached for an earlier drag don't fire for
        // this one.
        collectView.removeAllAnimatorListeners()
        collectView.playAnimation()
        // Hides the animation after 500 ms, posted on the current thread's looper.
        Handler().postDelayed(CollectAnimationEndTask(activity), 500)
    }

    override fun onItemLongClick(task: PaintingTaskBrief) {
        lastTask = task
        // Cases are tried in order and the first match wins, so a finished paid card opens the
        // detail dialog rather than the store.
        when {
            task.executeStatus == ExecuteStatus.Done ->
                showTaskDetailDialog(task.id)

            task.diamondPrice > 0 -> {
                // A paid card proceeds only if the activity already lists it as unlocked or it is
                // in progress. Example: price 30, not in unlockTasks, status not Processing, so
                // the coin store opens and the insufficient-diamond toast shows.
                val showDialog = activity.unlockTasks
                    .find { it.id == task.id } != null ||
                        task.executeStatus == ExecuteStatus.Processing
                if (showDialog) {
                    proceedWithTask(task)
                } else {
                    val needDiamond = task.diamondPrice
                    val currentDiamond = activity.diamondViewModel.getDiamondCount()
                    CoinStoreDialog.show(activity)
                    ToastHelper.instance.makeToast(
                        activity,
                        R.string.diamond_insufficient,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            BuildConfigFlags.enabled -> {
                isTaskUnlocked(task.id)
                // With recommendations enabled every card on this path goes through an ad: UGC
                // cards after a preview whose callback opens directly, others via
                // handleWatchAdUnlock. Otherwise only Processing cards need the ad.
                if (activity.isRecommendEnabled) {
                    isTaskUnlocked(task.id)
                    if (task.isUgc) {
                        showUgcPreviewDialog(task, ugcPreviewAdCallback)
                    } else {
                        handleWatchAdUnlock(task)
                    }
                } else if (task.executeStatus == ExecuteStatus.Processing) {
                    handleWatchAdUnlock(task)
                } else if (task.isUgc) {
                    showUgcPreviewDialog(task, ugcPreviewCallback)
                } else {
                    showChooseTemplateDialog(task, taskSelectionListener)
                }
            }

            task.executeStatus == ExecuteStatus.Processing -> {
                proceedWithTask(task, true)
            }

            task.isUgc -> {
                showUgcPreviewDialog(task, ugcPreviewCallback)
            }

            else -> {
                showChooseTemplateDialog(task, taskSelectionListener)
            }
        }
        val bundle = Bundle()
        bundle.putString("from", "recommend")
        EventTracker.logEvent("Image_onClick", bundle)
        val cardBundle = Bundle()
        cardBundle.putString("cardName", task.id)
        EventTracker.logEvent("FinishedRecommendList_Image_onClick", cardBundle)
        EventTracker.incrementClick(task.id)
        if ("YOUR_ADJUST_EVENT_TOKEN".isNotEmpty()) {
            Adjust.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"))
        }
    }

    override fun onDismiss() {
        // Dismissing the list leads to the task list for the "explore_more" module.
        activity.startActivity(PaintingTaskListActivity.createModuleIntent(activity, "explore_more"))
    }


    companion object {
        /**
         * Preloads the unlock ad through whichever ad system owns the "unlock" position, matching
         * the routing in tryUnlockReward and unlockTaskWithReward.
         */
        fun unlockOrPurchase(handler: RecommendCardClickHandler) {
            val adCard = handler.activity
            val needAd = Constants.value
            if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
                AdPlacementManager.load(adCard, "unlock")
            } else {
                AdManager.INSTANCE.preloadAds(adCard, "unlock", TaskFinishedWithRecommendListActivity.unlockAdUnits)
            }
        }
    }

    /**
     * AdCardRecord counts unlock ads under this name, which switches with the unlock-ad A/B flag.
     */
    fun adPlacementName(): String {
        return if (AdConfig.getInstance().isUnlockAdAbTest) {
            "ad_unlock_inter"
        } else {
            "ad_special_card"
        }
    }

    fun proceedWithTask(task: PaintingTaskBrief, skipTemplate: Boolean = true) {
        // Example: a Processing task always opens directly, even with skipTemplate true; a new
        // task with recommendations enabled first goes to the template chooser.
        if (activity.isRecommendEnabled && skipTemplate && task.executeStatus != ExecuteStatus.Processing) {
            showChooseTemplateDialog(task, taskSelectionListener)
        } else {
            activity.openPaintingTask(task)
        }
    }

    fun isTaskUnlocked(taskId: String): Boolean {
        val needAd = Constants.value
        return false
    }

    fun tryUnlockReward(): Boolean {
        val needAd = Constants.value
        // Readiness is checked in the same ad system that unlockTaskWithReward will use for this
        // position.
        return if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
            AdPlacementManager.isReady("unlock")
        } else {
            AdManager.INSTANCE.hasReadyAd(activity, TaskFinishedWithRecommendListActivity.unlockAdUnits)
        }
    }

    fun unlockTaskWithReward(brief: PaintingTaskBrief) {
        val needAd = Constants.value
        val isMaxAd = AdManager.INSTANCE.isMaxAdPos("unlock")
        if (isMaxAd) {
            // On the max-ad path the A/B flag picks between UnlockAdListener (shown now, or after
            // a bounded wait) and the rewarded-video flow in startRewardVideoUnlock.
            if (AdConfig.getInstance(activity).isUnlockAdAbTest) {
                val adLoadListener = UnlockAdListener(this, brief, activity, activity)
                if (AdPlacementManager.isReady("unlock")) {
                    AdPlacementManager.show("unlock", false, adLoadListener)
                } else {
                    AdPlacementManager.load(activity, "unlock")
                    // Wait a limited time for the ad to load while the loading view is shown
                    val interval = 7000L / 10
                    activity.countDownTimer =
                        UnlockCallbackCountdown(adLoadListener, activity, activity, 7000L, interval)
                    activity.countDownTimer?.start()
                    TaskFinishedWithRecommendListActivity.setLoadingAdVisible(activity, true)
                }
            } else {
                startRewardVideoUnlock(activity, brief)
            }
            // Set on every max-ad branch, whether or not an ad was shown yet.
            activity.openDirectly = true

        } else {
            // Becomes true when showAd reports success and stays true if it already was; a failed
            // show never clears it.
            activity.openDirectly = AdManager.INSTANCE.showAd(
                activity,
                "unlock",
                TaskFinishedWithRecommendListActivity.unlockAdUnits,
                false,
                null,
                AdLoadCallback(activity, this, brief)
            ) || activity.openDirectly
        }
    }

    fun markTaskPending(id: String) {
        PaintingTaskManager2.markPending(activity.model.taskStore, id)
    }

    /**
     * Returns showAd's result, which handleNewUnlock uses to decide whether to record the ad and
     * set openDirectly. DeferredUnlockTask receives the tag and index for the unlock that follows.
     */
    fun unlockNewWithAd(brief: PaintingTaskBrief, tag: String, index: Int): Boolean {
        return AdManager.INSTANCE.showAd(
            activity,
            "unlock_new",
            DailyListFragment.adLocations,
            false,
            2001,
            DeferredUnlockTask(activity, brief, tag, index)
        )
    }

    fun handleNewUnlock(brief: PaintingTaskBrief, tag: String, index: Int) {
        // With the flag off the task opens at once without any ad.
        if (BuildConfigFlags.enabled) {
            isTaskUnlocked(brief.id)
            val needAd = brief.id
            val adLocations = DailyListFragment.adLocations
            if (AdManager.INSTANCE.hasReadyAd(activity, adLocations)) {
                val bl = unlockNewWithAd(brief, tag, index)
                if (bl) {
                    // Recorded only when the ad actually showed. markTaskShownEnterAd is called
                    // with false, so the stored set is left unchanged.
                    AdCardRecord.recordAdShown("ad_new_card")
                    markTaskShownEnterAd(needAd, false)
                    activity.openDirectly = true
                }
            } else {
                // No ad ready: preload it and let AdUnlockTimer wait up to 7000 ms in 700 ms
                // ticks, with the loading view visible.
                AdManager.INSTANCE.preloadAds(activity, "unlock_new", adLocations)
                val pref = 7000L / 10
                activity.countDownTimer =
                    AdUnlockTimer(activity, this, brief, tag, index, needAd, 7000L, pref)
                activity.countDownTimer?.start()
                TaskFinishedWithRecommendListActivity.setLoadingAdVisible(activity, true)
            }
        } else {
            activity.openPaintingTask(brief)
        }
    }

    fun showChooseTemplateDialog(
        task: PaintingTaskBrief,
        listener: TemplateChooserDialog.TemplateChooserListener
    ) {
        val dialog = ChooseTemplateDialog()
        // The chooser can't be dismissed by back or outside taps, so the user must pick through
        // the listener.
        dialog.setCancelable(false)
        dialog.arguments = Bundle().apply {
            putString("key_id", task.id)
            putString("key_preview", task.getPreview(false))
        }
        dialog.templateListener = listener
        dialog.show(activity.supportFragmentManager, "choose_template")
    }

    fun showTaskDetailDialog(taskId: String) {
        // Ids in skippedTaskIds get no detail dialog at all.
        if (activity.skippedTaskIds.contains(taskId)) return
        val dialog = TaskDetailDialogFragment.newInstance(taskId)
        dialog.setCancelable(false)
        dialog.show(activity.supportFragmentManager, "task_detail_dialog")
    }

    fun showUgcPreviewDialog(
        task: PaintingTaskBrief,
        cb: UgcPreviewDialog.OnActionListener
    ) {
        val ugcPreviewDialog = UgcPreviewDialog.newInstance(task)
        ugcPreviewDialog.listener = cb
        ugcPreviewDialog.show(activity.supportFragmentManager, "ugc_preview")
    }

    fun handleWatchAdUnlock(task: PaintingTaskBrief) {
        // When AdCardRecord says no ad is due for the current placement name, the task proceeds as
        // if free, possibly via the template chooser.
        if (!AdCardRecord.shouldShowAd(adPlacementName(), true, activity)) {
            proceedWithTask(task, true)
        } else {
            // In every ad branch the task is marked pending before any ad is shown. For the
            // "unlock_pics" reward type, an ad that isn't ready yet means the RewardLoadingDialog
            // is shown instead of waiting on a countdown.
            val rewarded = RewardLoadingDialog.isRewardTaskType("unlock_pics")
            if (rewarded) {
                val reward = tryUnlockReward()
                if (reward) {
                    markTaskPending(task.id)
                    unlockTaskWithReward(task)
                } else {
                    markTaskPending(task.id)
                    val fm = activity.supportFragmentManager
                    val dialog = RewardLoadingDialog.newInstance("unlock_pics")
                    dialog.setListener(RecommendUnlockDialogListener(this, task, activity, activity, fm))
                    dialog.show(fm, "watch_ad_to_unlock")
                }
            } else {
                markTaskPending(task.id)
                unlockTaskWithReward(task)
            }
        }
    }

    fun markTaskShownEnterAd(taskId: String, markShown: Boolean) {
        val needAd = Constants.value
        if (markShown) {
            // Adds the id to the stored set in place and writes the whole set back, then reports
            // the preference change through AppStats.
            val taskIds = MiscPrefs.getStringSet2(activity, "prefTaskIdSetShownEnterAd")
            (taskIds as HashSet<String>).add(taskId)
            MiscPrefs.putStringSet2(activity, "prefTaskIdSetShownEnterAd", taskIds)
            AppStats.INSTANCE.signInFromActivity(activity, "type_shared_preference")
        }
    }

    fun startRewardVideoUnlock(activity: Activity, task: PaintingTaskBrief) {
        // Two activities are in play: the parameter, used for loading, and this.activity, which
        // owns the countdown and loading view. The listener receives both along with the shared
        // SerializableBoolean.
        val su = SerializableBoolean()
        val uploadListener = RewardedAdListener(
            this.activity,
            activity,
            su,
            this,
            task
        )
        if (AdPlacementManager.isReady("unlock")) {
            // The listener is registered before show so callbacks from this show reach it; on the
            // load path it is set right after the load request.
            AdPlacementManager.setListener("unlock", uploadListener)
            AdPlacementManager.show("unlock")
            EventTracker.logEvent("RewardVideo_SpecialCard_show")
        } else {
            AdPlacementManager.load(activity, "unlock")
            AdPlacementManager.setListener("unlock", uploadListener)
            val adCard = 7000L / 10
            // Bounded wait of 7000 ms in 700 ms ticks, stored on the owning activity so it can be
            // reached while the loading view is visible.
            this@RecommendCardClickHandler.activity.countDownTimer =
                UnlockCountdownTimer(this@RecommendCardClickHandler.activity, activity, 7000L, adCard)
            this@RecommendCardClickHandler.activity.countDownTimer?.start()
            TaskFinishedWithRecommendListActivity.setLoadingAdVisible(this@RecommendCardClickHandler.activity, true)
        }
    }
}
