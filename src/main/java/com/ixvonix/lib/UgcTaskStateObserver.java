/*
 * One-shot observer that decides what happens when a painting task is tapped, once the task's
 * TaskInfo arrives from LiveData. On delivery it first removes every observer that the activity
 * holds on that LiveData. It then reads the TaskInfo's dailyTag, using 0 when the info is null.
 * Finished tasks open their detail view. Tasks with a diamond price either open if already in the
 * fragment's unlocked list, or lead to a balance refresh, the coin store and a toast. Free tasks
 * either go straight to the click handler or through an ad-based unlock flow, depending on the
 * tag, a build flag and the ad state.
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

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

final public class UgcTaskStateObserver implements Observer {
    /**
     * The LiveData this observer was registered on, passed in with the activity as owner.
     */
    public final LiveData taskInfoLiveData;

    public final PaintingTaskBrief task;

    public final FragmentActivity activity;

    public final UgcTaskClickHandler callback;

    public final UgcFragment presenter;


    @Override
    public final void onChanged(Object taskInfo) {
        LiveData taskInfoLiveData = (LiveData) this.taskInfoLiveData;
        PaintingTaskBrief task = (PaintingTaskBrief) this.task;
        UgcTaskClickHandler this$0 = (UgcTaskClickHandler) this.callback;
        UgcFragment this$1 = (UgcFragment) this.presenter;


        TaskInfo info = (TaskInfo) taskInfo;
        int taskRewardType = 0;

        Intrinsics.checkNotNullParameter(taskInfoLiveData, "$taskInfoLiveDate");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(task, "$task");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this$1, "this$1");

        // Removal happens before any branch runs, so later emissions bound to the activity do not
        // trigger this flow again.
        taskInfoLiveData.removeObservers(activity);
        if (info != null) {
            taskRewardType = info.dailyTag;
        }

        // The Done check comes first, so a finished task opens its detail view whatever its price.
        if (task.getExecuteStatus() == ExecuteStatus.Done) {
            this$0.showTaskDetail(task.getId());
        } else if (task.getDiamondPrice() > 0) {
            boolean isUnlocked = false;
            // This is a linear scan for an unlocked entry whose id equals the task id; areEqual
            // also tolerates null ids.
            Iterator<UnlockTaskInfo> its = this$1.unlockTaskInfos.iterator();
            while (its.hasNext()) {
                if (Intrinsics.areEqual(((UnlockTaskInfo) its.next()).id, task.getId())) {
                    isUnlocked = true;
                    break;
                }
            }
            if (isUnlocked) {
                this$0.handleTaskClick(task, true);
            } else {
                // With a discount, integer division halves the price, so 15 becomes 7.
                int diamondPrice = this$1.hasDiscount ? (task.getDiamondPrice() / 2) : task.getDiamondPrice();
                DiamondViewModel diamondViewModel = this$1.diamondViewModel;
                if (diamondViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                    throw null;
                }
                // For a priced task that is not unlocked, the balance is refreshed, the coin store
                // is opened and an insufficient-diamonds toast is shown.
                diamondViewModel.refresh();
                CoinStoreDialog companion = CoinStoreDialog.Companion;
                CoinStoreDialog.show(activity);
                ToastHelper.INSTANCE.makeText(activity, R.string.diamond_insufficient, 1).show();
            }
        } else {
            // A tag of 3 ends in the same onTaskTapped call as any other non-zero tag. Only tag 0
            // reaches the ad-unlock path.
            if (taskRewardType == 3) {
                Objects.requireNonNull(StateNotifier.instance);
                if (BuildConfigFlags.enabled) {
                    Intrinsics.checkNotNullExpressionValue(Boolean.TRUE, "disableIAB");
                }
                this$0.onTaskTapped(task);
            } else if (taskRewardType != 0) {
                this$0.onTaskTapped(task);
            } else {
                Objects.requireNonNull(StateNotifier.instance);
                // When the flag is off, a free task skips the ad logic and is handled as unlocked.
                if (BuildConfigFlags.enabled) {
                    this$0.isTaskLocked(task.getId());
                    task.getSub_script();
                    AdCardRecord adCardRecord = AdCardRecord.INSTANCE;
                    // When no ad should be shown for "ad_unlock_ugc", the task is treated as
                    // unlocked right away.
                    if (!AdCardRecord.shouldShowAd("ad_unlock_ugc", true, activity)) {
                        this$0.handleTaskClick(task, true);
                    } else {
                        // 解锁没有广告就显示loading
                        RewardLoadingDialog companion = RewardLoadingDialog.Companion;
                        String taskRewardType1 = "unlock_pics";
                        // The loading dialog is used only when "unlock_pics" counts as a reward
                        // task type and the unlock ad is not ready yet. The dialog's listener
                        // receives the handler, task, fragment, activity and fragment manager so
                        // it can finish the unlock later.
                        if (RewardLoadingDialog.isRewardTaskType(taskRewardType1) && !this$0.isUnlockAdReady()) {
                            String taskId = task.getId();

                            Intrinsics.checkNotNullParameter(taskId, "taskId");
                            FragmentManager fm = activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(fm, "activity.supportFragmentManager");
                            RewardLoadingDialog fragment = RewardLoadingDialog.newInstance(taskRewardType1);
                            fragment.setListener(new UnlockDialogListener(this$0, task, this$1, activity, fm));
                            fragment.show(fm, "watch_ad_to_unlock");
                        } else {
                            String taskId = task.getId();
                            Intrinsics.checkNotNullParameter(taskId, "taskId");
                            AdManager adManager = AdManager.INSTANCE;
                            // Placements flagged by isMaxAdPos go through the reward repository;
                            // the rest use AdUtils's reward listener.
                            if (adManager.isMaxAdPos("unlock")) {
                                // If the "unlock" placement is ready, the reward ad path is used;
                                // otherwise the rewarded-video path is used.
                                if (AdPlacementManager.INSTANCE.isReady("unlock")) {
                                    this$0.unlockWithRewardAd(activity, task);
                                } else {
                                    this$0.unlockWithRewardedVideo(activity, task);
                                }
                            } else {
                                Intrinsics.checkNotNullParameter(activity, "activity");
                                Intrinsics.checkNotNullParameter(task, "task");
                                // A fresh flag object is shared with the listener for this tap
                                // only.
                                SerializableBoolean isUnlockFreeDone = new SerializableBoolean();
                                String taskId1 = task.getId();
                                AdUtils activityHelper = AdUtils.Holder.INSTANCE;
                                // The listener is registered before the loaded check, so an ad
                                // shown right after reports back to this task.
                                activityHelper.setRewardedAdListener(activity, (new RewardVideoListener(this$0.fragment, activity, isUnlockFreeDone, this$0, task)), false);

                                if (activityHelper.isRewardedAdLoaded(activity)) {
                                    adManager.showRewardAd(activity, "unlock", false);
                                    EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
                                } else {
                                    // When no ad is loaded, both ads are preloaded, a timer is
                                    // started and the loading indicator is shown while waiting.
                                    PaintingTaskListFragment.Companion companion2 = PaintingTaskListFragment.Companion;
                                    adManager.preloadAds(activity, "unlock", PaintingTaskListFragment.adLocationUnlock);
                                    activityHelper.preloadFullScreenAd(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"), false);

                                    UgcFragment ugcFragment = this$0.fragment;
                                    CountDownTimer timer;
                                    // The timer runs 7000 ms in total and ticks every 700 ms (7000
                                    // / 10). It is stored on the fragment so the fragment owns it.
                                    timer = new UgcUnlockAdTimer(this$0.fragment, activity, this$0, task, taskId1, 7000L, (7000L / 10));
                                    ugcFragment.countDownTimer = timer;
                                    CountDownTimer countDownTimer = this$0.fragment.countDownTimer;
                                    if (countDownTimer != null) {
                                        countDownTimer.start();
                                    }
                                    UgcFragment.setLoadingAdVisible(this$0.fragment, true);
                                }
                            }

                        }
                    }
                } else {
                    this$0.handleTaskClick(task, true);
                }
            }
        }
    }

    /**
     * Only captures the five values; the null checks on them run in onChanged.
     */
    public UgcTaskStateObserver(LiveData liveData, FragmentActivity baseActivity, PaintingTaskBrief paintingTaskBrief, UgcTaskClickHandler ugcTaskClickHandler, UgcFragment ugcFragment) {
        this.taskInfoLiveData = liveData;
        this.activity = baseActivity;
        this.task = paintingTaskBrief;
        this.callback = ugcTaskClickHandler;
        this.presenter = ugcFragment;
    }
}
