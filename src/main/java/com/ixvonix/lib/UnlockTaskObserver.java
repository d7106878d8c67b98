/*
 * Handles the first unlock progress value for a recommended task, then picks how to open or unlock
 * it. A finished task shows its detail dialog. A priced task proceeds if its id is in the host's
 * unlocked list; otherwise diamonds are refreshed, and the store and a low-balance toast are
 * shown. A nonzero unlock type goes to the host's unlockByType. A zero type, when
 * BuildConfigFlags.enabled is on, goes through an ad-gated flow. That flow marks the task pending,
 * then shows a reward dialog, starts a reward video, shows a loaded rewarded ad, or preloads ads
 * under a timer with a loading indicator.
 */
package com.ixvonix.lib;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.RecommendCardClickHandler;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockTaskObserver implements androidx.lifecycle.Observer<Object> {
    public final LiveData liveData;
    public final TaskFinishedWithRecommendListActivity activity;
    public final PaintingTaskBrief task;
    public final RecommendCardClickHandler handler;
    public final TaskFinishedWithRecommendListActivity hostActivity;

    public UnlockTaskObserver(LiveData liveData, TaskFinishedWithRecommendListActivity activity, PaintingTaskBrief task,
            RecommendCardClickHandler handler, TaskFinishedWithRecommendListActivity hostActivity) {
        this.liveData = liveData;
        this.activity = activity;
        this.task = task;
        this.handler = handler;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveData liveData = this.liveData;
        TaskFinishedWithRecommendListActivity activity = this.activity;
        PaintingTaskBrief task = this.task;
        RecommendCardClickHandler handler = this.handler;
        TaskFinishedWithRecommendListActivity hostActivity = this.hostActivity;
        // The cast lets a null value through; null then reads as no unlock value and unlock type
        // 0.
        TaskUnlockProgress taskInfo = (TaskUnlockProgress) obj;
        Intrinsics.checkNotNullParameter(liveData, "$taskInfoLiveDate");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(task, "$task");
        Intrinsics.checkNotNullParameter(handler, "this$0");
        Intrinsics.checkNotNullParameter(hostActivity, "this$1");
        // Only the first value is needed.
        liveData.removeObservers(activity);
        String unlockValue;
        if (taskInfo == null) {
            unlockValue = null;
        } else {
            unlockValue = taskInfo.unlockValue;
        }
        int unlockType;
        if (taskInfo == null) {
            unlockType = 0;
        } else {
            unlockType = taskInfo.unlockType;
        }
        // Branch order matters: done status wins over price, and price wins over unlock type, so a
        // priced task never reaches unlockByType.
        if (task.getExecuteStatus() == ExecuteStatus.Done) {
            handler.showTaskDetailDialog(task.getId());
        } else if (task.getDiamondPrice() > 0) {
            List<UnlockTaskInfo> unlockTaskInfos = hostActivity.unlockTaskInfos;
            int alreadyUnlocked;
            search: {
                notFound: {
                    // An empty list skips the search and leaves alreadyUnlocked at 0; otherwise
                    // the loop stops at the first entry whose id equals the task id, compared with
                    // a null-tolerant equality.
                    if (!(unlockTaskInfos instanceof Collection) || !unlockTaskInfos.isEmpty()) {
                        Iterator<UnlockTaskInfo> iterator = unlockTaskInfos.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break notFound;
                            }
                        } while (!Intrinsics.areEqual(iterator.next().id, task.getId()));
                        alreadyUnlocked = 1;
                        break search;
                    }
                }
                alreadyUnlocked = 0;
            }
            if (alreadyUnlocked != 0) {
                handler.proceedWithTask(task, true);
            } else {
                task.getDiamondPrice();
                DiamondViewModel diamondViewModel = hostActivity.diamondViewModel;
                // diamondViewModel is late-initialised, so reading it unset throws before any
                // store or toast appears.
                if (diamondViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                    throw null;
                }
                diamondViewModel.refresh();
                // The coin store (DiamondStoreHelper.openStore) opens.
                CoinStoreDialog.show(activity);
                ToastHelper.Companion.makeText(activity, R.string.diamond_insufficient, 1).show();
            }
        } else if (unlockType == 3) {
            Objects.requireNonNull(StateNotifier.instance);
            if (BuildConfigFlags.enabled) {
                Intrinsics.checkNotNullExpressionValue(Boolean.TRUE, "disableIAB");
            }
            hostActivity.unlockByType(task, unlockValue, unlockType);
        } else if (unlockType != 0) {
            hostActivity.unlockByType(task, unlockValue == null ? "" : unlockValue, unlockType);
        } else {
            Objects.requireNonNull(StateNotifier.instance);
            if (BuildConfigFlags.enabled) {
                handler.isTaskUnlocked(task.getId());
                task.getSub_script();
                AdCardRecord adPolicy = AdCardRecord.INSTANCE;
                // When the ad policy says no ad is needed, the task proceeds at once and is never
                // marked pending.
                if (!AdCardRecord.shouldShowAd(handler.adPlacementName(), true, activity)) {
                    handler.proceedWithTask(task, true);
                } else {
                    String dialogTag = RewardLoadingDialog.TAG;
                    // tryUnlockReward runs only when the unlock_pics reward type check passes, and
                    // the dialog path applies only if that call returns false.
                    if (RewardLoadingDialog.isRewardTaskType("unlock_pics") && !handler.tryUnlockReward()) {
                        handler.markTaskPending(task.getId());
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                        RewardLoadingDialog dialog = RewardLoadingDialog.newInstance("unlock_pics");
                        // This dialog path leaves hasRequestedUnlock unchanged, unlike the ad
                        // paths below.
                        dialog.setListener(new com.norsalix.art.activity.RecommendUnlockDialogListener(handler, task, hostActivity, activity, supportFragmentManager));
                        dialog.show(supportFragmentManager, "watch_ad_to_unlock");
                    } else {
                        handler.markTaskPending(task.getId());
                        AdPlacementManager adLoader = AdPlacementManager.INSTANCE;
                        // A ready unlock placement hands off to startRewardVideoUnlock; otherwise
                        // a rewarded-ad listener is registered with the current task id before
                        // checking whether an ad is already loaded.
                        if (adLoader.isReady("unlock")) {
                            handler.startRewardVideoUnlock(activity, task);
                        } else {
                            Intrinsics.checkNotNullParameter(activity, "activity");
                            Intrinsics.checkNotNullParameter(task, "task");
                            SerializableBoolean rewardState = new SerializableBoolean();
                            String id = task.getId();
                            AdUtils adHelper = AdUtils.Holder.INSTANCE;
                            adHelper.setRewardedAdListener(activity, new RewardedAdListener3(hostActivity, activity, rewardState, handler, task, id), false);
                            if (adHelper.isRewardedAdLoaded(activity)) {
                                AdManager.INSTANCE.showRewardAd(activity, "unlock", false);
                                EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
                            } else {
                                AdManager.INSTANCE.preloadAds(activity, "unlock", TaskFinishedWithRecommendListActivity.unlockAdLocations);
                                adHelper.preloadFullScreenAd(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"), false);
                                TaskFinishedWithRecommendListActivity outer = hostActivity;
                                // The new timer overwrites adLoadTimer on the host and is given
                                // 7000 ms and an interval of 7000 / 10 = 700 ms.
                                long interval = 7000L / 10;
                                outer.adLoadTimer = new RewardUnlockTimer(activity, hostActivity, handler, task, id, 7000L, interval);
                                CountDownTimer timer = hostActivity.adLoadTimer;
                                if (timer != null) {
                                    timer.start();
                                }
                                TaskFinishedWithRecommendListActivity.showLoading(hostActivity, true);
                            }
                        }
                        // Set on both the ready-placement path and the fallback path, after the ad
                        // request has started.
                        hostActivity.hasRequestedUnlock = true;
                    }
                }
            } else {
                // With BuildConfigFlags.enabled off, type 0 tasks proceed without any ad.
                handler.proceedWithTask(task, true);
            }
        }
    }
}
