/*
 * Decides what a tap on a task card in the module detail list does, acting as the adapter's action
 * listener for ModuleEventDetailActivity. Finished tasks open a detail dialog. Other tasks open at
 * once when ads are off or when AdCardRecord says no special-card ad is due; otherwise they must
 * be unlocked by a rewarded ad. The ad path either shows a RewardLoadingDialog first or goes
 * straight to showRewardedAd (AdPlacementManager) or showAdmobRewarded (AdMob). Each of these
 * registers a per-click listener, then either shows the ad or starts a countdown timer stored in
 * the activity and turns on the loading overlay. Every tap is logged at the end, whatever branch
 * it took.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentManager;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.ixvonix.lib.AdUtils;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.AdCardRecord;
import com.ixvonix.lib.BuildConfigFlags;
import com.ixvonix.lib.EventDetailAdapter;
import com.ixvonix.lib.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.MiscPrefs;
import com.ixvonix.lib.ModuleViewModel;
import com.ixvonix.lib.PaintingTaskListFragment;
import com.ixvonix.lib.AppContainer;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.RewardLoadingDialog;
import com.ixvonix.lib.SerializableBoolean;
import com.ixvonix.lib.StateNotifier;
import com.ixvonix.lib.AppStats;
import com.ixvonix.lib.TaskDetailDialogFragment;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class TaskClickListener implements EventDetailAdapter.OnTaskActionListener {

    public final ModuleEventDetailActivity activity;

    public TaskClickListener(final ModuleEventDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks AdPlacementManager when "unlock" is a Max position and the AdMob helper otherwise; this
     * is the same split used to choose between showRewardedAd and showAdmobRewarded.
     */
    public final boolean isUnlockReady() {
        boolean ready;
        if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
            ready = AdPlacementManager.INSTANCE.isReady("unlock");
        }
        else {
            ready = AdUtils.Holder.INSTANCE.isRewardedAdLoaded(this.activity);
        }
        return ready;
    }

    /**
     * Preloads the task's resources through AppContainer; it requires the activity's model to be
     * set and otherwise throws an uninitialized-property error.
     */
    public final void markTaskShown(final String taskId) {
        final ModuleViewModel model = this.activity.model;
        if (model != null) {
            Intrinsics.checkNotNullParameter(taskId, "id");
            AppContainer.Statics.preloadTaskResource(this.activity.getApplication(), taskId);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    /**
     * With save false it returns before touching preferences. Otherwise it reads the
     * "prefTaskIdSetShownEnterAd" set, adds the id in place through a HashSet cast, writes the set
     * back and records a shared-preference stat.
     */
    public final void saveShownTaskId(final String taskId, final boolean save) {
        if (!save) {
            return;
        }
        final MiscPrefs instance = MiscPrefs.instance;
        final Set<String> shownTaskIds = instance.getStringSet2(this.activity, "prefTaskIdSetShownEnterAd");
        final ModuleEventDetailActivity activity = this.activity;
        ((HashSet) shownTaskIds).add(taskId);
        instance.putStringSet2(activity, "prefTaskIdSetShownEnterAd", shownTaskIds);
        AppStats.INSTANCE.signInAndRecord(activity, "type_shared_preference");
    }

    public final void showAdmobRewarded(final Activity activity, final String taskId) {
        // Each call gets its own flag, so a reward seen by this listener cannot open the task of
        // an earlier click.
        final SerializableBoolean serializableBoolean = new SerializableBoolean();
        final AdUtils activityHelper = AdUtils.Holder.INSTANCE;
        // The listener is attached before any show call, so its reward and close callbacks refer
        // to this task.
        activityHelper.setRewardedAdListener(activity, new AdmobRewardedListener(this.activity, activity, serializableBoolean, taskId, this), false);
        if (activityHelper.isRewardedAdLoaded(activity)) {
            AdManager.INSTANCE.showRewardAd(activity, "unlock", false);
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        }
        else {
            // No ad is loaded yet, so a rewarded ad and a full-screen fallback are both requested,
            // and AdmobUnlockCountDownTimer checks for up to 7000 ms. The timer is stored in the
            // activity so that onDestroy can cancel it.
            final AdManager instance = AdManager.INSTANCE;
            instance.preloadAds(activity, "unlock", PaintingTaskListFragment.adLocationUnlock);
            activityHelper.preloadFullScreenAd(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"), false);
            this.activity.countDownTimer = new AdmobUnlockCountDownTimer(this.activity, activity, taskId, this, 7000L, 700L);
            final CountDownTimer timer = this.activity.countDownTimer;
            if (timer != null) {
                timer.start();
            }
            ModuleEventDetailActivity.setLoadingAdVisible(this.activity, true);
        }
    }

    public final void showRewardedAd(final Activity activity, final String taskId) {
        final SerializableBoolean serializableBoolean = new SerializableBoolean();
        final RewardedVideoListener rewardedVideoListener = new RewardedVideoListener(this.activity, serializableBoolean, taskId, this);
        final AdPlacementManager instance = AdPlacementManager.INSTANCE;
        if (instance.isReady("unlock")) {
            instance.addListener("unlock", rewardedVideoListener);
            instance.show("unlock", false, null);
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        }
        else {
            // Here the listener is added after the load request; it is added in both branches, so
            // an ad that loads late still reports to it.
            instance.load(activity, "unlock", false, false);
            instance.addListener("unlock", rewardedVideoListener);
            // UnlockCountDownTimer checks AdPlacementManager every 700 ms and shows the ad once it
            // is ready.
            this.activity.countDownTimer = new UnlockCountDownTimer(this.activity, activity, 7000L, 700L);
            final CountDownTimer timer = this.activity.countDownTimer;
            if (timer != null) {
                timer.start();
            }
            ModuleEventDetailActivity.setLoadingAdVisible(this.activity, true);
        }
    }

    @Override
    public void onNotOpenClick() {
        ToastHelper.instance.makeText(this.activity, R.string.module_event_detail_not_opened_toast, 1).show();
    }

    @Override
    public void onTaskClick(final PaintingTaskBrief taskBrief) {
        Intrinsics.checkNotNullParameter(taskBrief, "task");
        // Finished tasks are never gated by an ad; an id already in openedTaskIds gets no dialog.
        if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
            final String id = taskBrief.getId();
            if (!this.activity.openedTaskIds.contains(id)) {
                final TaskDetailDialogFragment dialog = TaskDetailDialogFragment.newInstance(id);
                // Back presses and touches outside do not dismiss the dialog.
                dialog.setCancelable(false);
                final FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                dialog.show(supportFragmentManager, "task_detail_dialog");
            }
            else {
                final String tag = ModuleEventDetailActivity.TAG;
            }
        }
        else {
            final StateNotifier instance = StateNotifier.instance;
            Objects.requireNonNull(instance);
            // With ads off, every unfinished task opens directly through the else branch below.
            if (BuildConfigFlags.enabled) {
                Intrinsics.checkNotNullParameter(taskBrief.getId(), "taskId");
                if (taskBrief.getSub_script() == 6) {
                    final ModuleEventDetailActivity activity = this.activity;
                    Objects.requireNonNull(activity);
                    Objects.requireNonNull(instance);
                    final boolean adEnabled = BuildConfigFlags.enabled;
                }
                // When no special-card ad is due for this tap, the task opens without any ad.
                if (!AdCardRecord.shouldShowAd("ad_special_card", true, this.activity)) {
                    this.activity.openTask(taskBrief.getId());
                }
                else if (RewardLoadingDialog.isRewardTaskType("unlock_pics") && !this.isUnlockReady()) {
                    // This branch runs only when the "unlock_pics" reward type applies and no
                    // unlock ad is ready; the dialog takes over, and its UnlockDialogListener
                    // later requests the ad, shows it or falls back.
                    this.markTaskShown(taskBrief.getId());
                    final FragmentManager supportFragmentManager2 = this.activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "this@ModuleEventDetailActivity.supportFragmentManager");
                    final RewardLoadingDialog instance2 = RewardLoadingDialog.newInstance("unlock_pics");
                    final ModuleEventDetailActivity activity2 = this.activity;
                    instance2.setListener(new UnlockDialogListener(activity2, this, taskBrief, supportFragmentManager2));
                    instance2.show(supportFragmentManager2, "watch_ad_to_unlock");
                }
                else {
                    // An ad is ready or the dialog type does not apply, so the rewarded ad goes
                    // through whichever backend "unlock" is configured for.
                    this.markTaskShown(taskBrief.getId());
                    if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
                        this.showRewardedAd(this.activity, taskBrief.getId());
                    }
                    else {
                        this.showAdmobRewarded(this.activity, taskBrief.getId());
                    }
                }
            }
            else {
                this.activity.openTask(taskBrief.getId());
            }
        }
        // This runs for every tap, including ones that only show a dialog or open directly; the
        // module and theme ids come from the extras set by createIntent.
        final String stringExtra = this.activity.getIntent().getStringExtra("extra_module_id");
        final String stringExtra2 = this.activity.getIntent().getStringExtra("extra_module_theme_id");
        final Bundle bundle = new Bundle();
        bundle.putString("cardName", taskBrief.getId());
        bundle.putString("moduleName", stringExtra);
        bundle.putString("themeName", stringExtra2);
        EventTracker.COMPANION.logEvent("Explorer_Image_onClick", bundle);
        final Bundle bundle2 = new Bundle();
        bundle2.putString("from", "module");
        EventTracker.COMPANION.logEvent("Image_onClick", bundle2);
        EventTracker.COMPANION.incrementClick(taskBrief.getId());
    }
}
