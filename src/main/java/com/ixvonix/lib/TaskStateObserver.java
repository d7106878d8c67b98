/*
 * Decides what happens when a painting task is tapped, once the task's info arrives through
 * LiveData. It unsubscribes at once so later values do not trigger it again, then branches. A
 * finished task opens its detail. A task with a diamond price opens if it is in the unlocked list;
 * otherwise the diamond balance is refreshed and the coin store is shown with a toast. A nonzero
 * daily tag opens a new card. Otherwise, depending on a build flag and ad state, the task opens
 * directly, through a reward loading dialog, through a rewarded ad, or after a timed wait for an
 * ad to load.
 */
package com.ixvonix.lib;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TaskStateObserver implements Observer {

    public final FragmentActivity activity;
    public final PaintingTaskBrief task;
    public final PaintingTaskListFragment.TaskItemClickHandler unlockActions;
    public final PaintingTaskListFragment unlockViewModel;
    /**
     * The LiveData this observer is attached to; onChanged removes every observer the activity
     * owns from it.
     */
    public final LiveData taskInfoLiveData;

    @Override
    public void onChanged(Object obj) {
        FragmentActivity activity = this.activity;
        PaintingTaskBrief paintingTaskBrief = task;
        PaintingTaskListFragment.TaskItemClickHandler clickHandler = unlockActions;
        PaintingTaskListFragment viewModel = unlockViewModel;
        TaskInfo taskInfo = (TaskInfo) obj;
        Intrinsics.checkNotNullParameter(taskInfoLiveData, "$taskInfoLiveDate");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "$task");
        Intrinsics.checkNotNullParameter(clickHandler, "this$0");
        Intrinsics.checkNotNullParameter(viewModel, "this$1");
        taskInfoLiveData.removeObservers(activity);
        // A null info counts as daily tag 0 with no list key, so it falls through to the plain
        // unlock path below.
        int code = taskInfo == null ? 0 : taskInfo.dailyTag;
        String str = taskInfo == null ? null : taskInfo.taskListKey;
        // This check comes before the price check, so a finished task opens its detail even if it
        // has a diamond price.
        if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
            clickHandler.showTaskDetail(paintingTaskBrief.getId());
            return;
        }
        boolean unlocked = false;
        if (paintingTaskBrief.getDiamondPrice() > 0) {
            List unlockTasks = viewModel.getUnlockTasks();
            // Looks for an entry in unlockTasks whose id equals this task's id; an empty list
            // leaves unlocked false.
            if (!(unlockTasks instanceof Collection) || !unlockTasks.isEmpty()) {
                Iterator it = unlockTasks.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(((UnlockTaskInfo) it.next()).id, paintingTaskBrief.getId())) {
                        unlocked = true;
                        break;
                    }
                }
            }
            if (unlocked) {
                clickHandler.openTaskDirectly(paintingTaskBrief, true);
                return;
            }
            // Half price uses integer division, so a price of 15 becomes 7.
            int price = viewModel.isHalfPrice() ? paintingTaskBrief.getDiamondPrice() / 2 : paintingTaskBrief.getDiamondPrice();
            DiamondViewModel diamondViewModel = viewModel.diamondViewModel;
            // A null diamondViewModel throws the uninitialized-property exception instead of
            // continuing.
            if (diamondViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                throw null;
            }
            diamondViewModel.refresh();
            CoinStoreDialog companion = CoinStoreDialog.Companion;
            CoinStoreDialog.show(activity);
            ToastHelper.INSTANCE.makeText(activity, R.string.diamond_insufficient, 1).show();
            return;
        }
        // Tag 3 passes the key unchanged, possibly null, while the other nonzero tags below
        // replace a null key with an empty string.
        if (code == 3) {
            Objects.requireNonNull(StateNotifier.instance);
            if (BuildConfigFlags.enabled) {
                Intrinsics.checkNotNullExpressionValue(Boolean.TRUE, "disableIAB");
            }
            clickHandler.openNewCard(paintingTaskBrief, str, code);
            return;
        }
        if (code != 0) {
            clickHandler.openNewCard(paintingTaskBrief, str == null ? "" : str, code);
            return;
        }
        Objects.requireNonNull(StateNotifier.instance);
        // With the flag off, tasks with tag 0 open without any ad.
        if (!BuildConfigFlags.enabled) {
            clickHandler.openTaskDirectly(paintingTaskBrief, true);
            return;
        }
        clickHandler.isLoginRequired(paintingTaskBrief.getId());
        int sub_script = paintingTaskBrief.getSub_script();
        // When shouldShowAd declines for the unlock placement, the task opens without an ad.
        if (!AdCardRecord.shouldShowAd(clickHandler.unlockAdPlacement(), true, activity)) {
            clickHandler.openTaskDirectly(paintingTaskBrief, true);
            return;
        }
        RewardLoadingDialog companion = RewardLoadingDialog.Companion;
        boolean ofUnlock = RewardLoadingDialog.isRewardTaskType("unlock_pics");
        // If unlock uses the reward dialog and the unlock ad is not ready, the task is marked
        // viewed and the dialog is shown with an UnlockDialogCallback as its listener.
        if (ofUnlock && !clickHandler.isUnlockAdReady()) {
            clickHandler.markTaskViewed(paintingTaskBrief.getId());
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
            RewardLoadingDialog newInstance = RewardLoadingDialog.newInstance("unlock_pics");
            newInstance.setListener(new UnlockDialogCallback(clickHandler, paintingTaskBrief, viewModel, activity));
            newInstance.show(supportFragmentManager, "watch_ad_to_unlock");
            return;
        }
        clickHandler.markTaskViewed(paintingTaskBrief.getId());
        AdManager adManager = AdManager.INSTANCE;
        // An ad that is already ready for the "unlock" placement is shown through the click
        // handler.
        if (AdPlacementManager.INSTANCE.isReady("unlock")) {
            clickHandler.showRewardedUnlock(activity, paintingTaskBrief);
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(paintingTaskBrief, "task");
        SerializableBoolean serializableBoolean = new SerializableBoolean();
        String taskId = paintingTaskBrief.getId();
        AdUtils adUtils = AdUtils.Holder.INSTANCE;
        // The rewarded-ad listener is registered first, so it is in place before the ad below is
        // shown or loaded.
        RewardedAdListener2 mRewardedAdListener2 = new RewardedAdListener2(
                clickHandler.fragment, activity, serializableBoolean, clickHandler, paintingTaskBrief,
                taskId);
        adUtils.setRewardedAdListener(activity, mRewardedAdListener2, false);
        // If a rewarded ad is already loaded, it is shown and a show event is logged.
        if (adUtils.isRewardedAdLoaded(activity)) {
            adManager.showRewardAd(activity, "unlock", false);
            EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
            return;
        }
        PaintingTaskListFragment.Companion companion2 = PaintingTaskListFragment.Companion;
        // With no ad yet, this preloads the unlock placement, requests a rewarded ad and starts a
        // 7000 ms countdown that ticks every 700 ms while a loading indicator is visible.
        adManager.preloadAds(activity, "unlock", PaintingTaskListFragment.adLocationUnlock);
        adUtils.loadRewardedAd(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"), false);
        PaintingTaskListFragment paintingTaskListFragment = clickHandler.fragment;
        long durationMs = 7000;
        paintingTaskListFragment.setAdTimer(new UnlockCountdownTimer2(clickHandler.fragment, activity, durationMs, durationMs / 10));
        CountDownTimer countDownTimer = clickHandler.fragment.getAdTimer();
        // getAdTimer may return null, so the timer is started only when it is present.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        clickHandler.fragment.setLoadingAdVisible(true);
    }

    public TaskStateObserver(LiveData taskInfoLiveData, FragmentActivity activity, PaintingTaskBrief paintingTaskBrief, PaintingTaskListFragment.TaskItemClickHandler clickHandler, PaintingTaskListFragment viewModel) {
        this.taskInfoLiveData = taskInfoLiveData;
        this.activity = activity;
        this.task = paintingTaskBrief;
        this.unlockActions = clickHandler;
        this.unlockViewModel = viewModel;
    }
}
