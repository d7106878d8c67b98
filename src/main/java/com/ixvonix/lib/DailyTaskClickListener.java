/*
 * Decides what a daily task card does: open at once, open behind a template or orientation
 * chooser, or open after an unlock ad. Long-press is the working entry point. Finished tasks get a
 * detail dialog. Tasks from another day go through unlockTask when BuildConfigFlags.enabled. The
 * rest open directly or show the chooser. unlockTask asks AdCardRecord whether another ad may
 * show, then either waits in a RewardLoadingDialog or starts an ad flow, and each flow ends in
 * launchTaskDefault. The listener keeps selectedTask for the chooser callback, and it writes
 * fragment.countDownTimer and fragment.pendingTask for the fragment to cancel or resume.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;

import java.util.HashSet;
import java.util.Set;

public final class DailyTaskClickListener implements PaintingTaskAdapter2.ItemActionListener {
    /**
     * Set by onItemLongClick before any chooser opens, then read back in onOrientationChosen,
     * which writes the chosen orientation into it.
     */
    @Nullable
    public PaintingTaskBrief selectedTask;
    public final DailyLegacyFragment fragment;
    /**
     * One instance serves every chooser dialog this class opens.
     */
    public final TemplateChooserDialog.TemplateChooserListener chooserListener;

    public DailyTaskClickListener(DailyLegacyFragment fragment) {
        this.fragment = fragment;
        chooserListener = new TemplateChooserDialog.TemplateChooserListener() {
            @Override
            public void onTemplateSelected(@NotNull PaintingTaskBrief task, boolean jigsaw) {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof PaintingTaskListActivity) {
                    PaintingTaskListActivity listActivity = (PaintingTaskListActivity) activity;
                }
                // Shared resources refresh after every choice; only a jigsaw pick marks the task
                // viewed here.
                AppContainer.Statics.refreshResources();

                if (jigsaw) {
                    ModuleContentItemsViewModel.markTaskViewed(fragment.model, task.getId(), null, 0, 6);
                }
            }

            @Override
            public void onOrientationChosen(boolean isLandscape) {
                // The orientation is stored on the task before launching, so openTask picks the
                // matching jigsaw activity.
                PaintingTaskBrief selectedTask = DailyTaskClickListener.this.selectedTask;
                if (selectedTask != null) {
                    selectedTask.setJigsawIsLandscape(isLandscape);
                }
                PaintingTaskBrief changedTask = DailyTaskClickListener.this.selectedTask;
                if (changedTask != null) {
                    // Because legacyMode is true, this returns after launchTask with showChooser
                    // false, which goes straight to openTask instead of reopening the chooser.
                    if (fragment.legacyMode) {
                        DailyTaskClickListener.this.launchTask(changedTask, false);
                        return;
                    }
                    if (BuildConfigFlags.enabled) {
                        isTaskShownAd(changedTask.getId());
                        unlockTask(changedTask);
                    } else {
                        DailyTaskClickListener.this.launchTask(changedTask, true);
                    }
                }
            }
        };
    }

    /**
     * The placement name must match the one computed in unlockTask. That way recordAdShown and
     * AdCardRecord.shouldShowAd count against the same key.
     */
    public static String getUnlockAdPlacement(DailyTaskClickListener listener) {
        // The listener argument is ignored; only the remote-config A/B flag decides the name.
        return RemoteConfigManager.Companion.getInstance().isUnlockAdAbTest() ? "ad_unlock_inter" : "ad_special_card";
    }

    // Bit 2 of the mask selects the default showChooser = true
    public static void launchTaskDefault(DailyTaskClickListener listener, PaintingTaskBrief task,
                                         boolean showChooser, int mask) {
        // Every call in this class passes showChooser false with mask 2. Since (2 & 2) != 0 gives
        // true, the task goes through launchTask with the chooser requested.
        listener.launchTask(task, (mask & 2) != 0 ? true : showChooser);
    }

    public final void launchTask(PaintingTaskBrief task, boolean showChooser) {
        // The chooser opens only when legacyMode and showChooser hold and the task is not
        // Processing. Otherwise openTask runs with no source, which marks the task viewed.
        // Example: a Processing task with showChooser true skips the chooser and opens at once.
        if (fragment.legacyMode && showChooser && task.getExecuteStatus() != ExecuteStatus.Processing) {
            showTemplateChooser(task, chooserListener);
            return;
        }
        fragment.openTask(task, null, 0);
    }

    @Override
    public void onItemClick(@NotNull PaintingTaskBrief task) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onCollectClick(@NotNull PaintingTaskBrief task, boolean isCollect) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof PaintingTaskListActivity) {
            PaintingTaskListActivity listActivity = (PaintingTaskListActivity) activity;
        }
    }

    @Override
    public void onDrag(float deltaX, float deltaY) {
        FragmentActivity parentActivity = fragment.getActivity();
        PaintingTaskListActivity activity;
        if (parentActivity instanceof PaintingTaskListActivity) {
            activity = (PaintingTaskListActivity) parentActivity;
        } else {
            activity = null;
        }
        // The collect animation plays only when the host is PaintingTaskListActivity; other hosts
        // ignore drags.
        if (activity != null) {
            activity.playCollectAnimation(deltaX, deltaY);
        }
    }

    @Override
    public void onItemLongClick(@NotNull PaintingTaskBrief task) {
        if (fragment.getActivity() == null) {
            return;
        }

        // Stored first so that a chooser opened below can report its orientation back onto this
        // task.
        this.selectedTask = task;
        // Done tasks get a non-cancelable detail dialog, unless their id is already in the
        // fragment's shownTaskIds.
        if (task.getExecuteStatus() == ExecuteStatus.Done) {
            String taskId = task.getId();
            FragmentActivity parentActivity = fragment.getActivity();
            if (parentActivity != null) {
                if (!fragment.shownTaskIds.contains(taskId)) {
                    TaskDetailDialogFragment dialogFragment = TaskDetailDialogFragment.newInstance(taskId);
                    dialogFragment.setCancelable(false);
                    FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
                    dialogFragment.show(fragmentManager, "task_detail_dialog");
                }
            }
        } else {
            // The label lets the other-day branch skip the shared Processing-or-chooser choice
            // below by breaking out.
            handleClick:
            {
                if (BuildConfigFlags.enabled) {
                    isTaskShownAd(task.getId());
                    // With BuildConfigFlags.enabled, a task whose date differs from getTodayDate
                    // goes to unlockTask, since legacyMode is true. A task dated today falls
                    // through. Example: a task from the previous day that is not Done runs
                    // unlockTask, while a task from today that is not Processing shows the
                    // chooser.
                    if (!TextUtils.equals(task.getDate(), fragment.getTodayDate())) {
                        if (fragment.legacyMode) {
                            isTaskShownAd(task.getId());
                            unlockTask(task);
                        } else if (task.getExecuteStatus() == ExecuteStatus.Processing) {
                            unlockTask(task);
                        } else {
                            showTemplateChooser(task, chooserListener);
                        }
                        break handleClick;
                    }
                }
                // Processing tasks open directly, because launchTask skips the chooser for them.
                if (task.getExecuteStatus() == ExecuteStatus.Processing) {
                    launchTask(task, true);
                } else {
                    showTemplateChooser(task, chooserListener);
                }
            }
        }

        // Logging runs for every long-press that passes the activity check, whichever branch ran,
        // including Done tasks.
        EventTracker.Companion tracker = EventTracker.Companion;
        Bundle bundle = new Bundle();
        bundle.putString("cardName", task.getId());
        tracker.logEvent("Daily_Image_onClick", bundle);
        bundle = new Bundle();
        bundle.putString("from", "daily");
        tracker.logEvent("Image_onClick", bundle);
        tracker.incrementClick(task.getId());
    }

    public final boolean isTaskShownAd(String taskId) {
        return false;
    }

    /**
     * Readiness comes from whichever ad stack serves the "unlock" position. That is
     * AdPlacementManager when isMaxAdPos reports it, and otherwise the rewarded ad held by
     * AdUtils.Holder. A detached fragment reports not ready.
     */
    public final boolean isRewardAdReady() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        boolean ready;
        boolean isMax = AdManager.INSTANCE.isMaxAdPos("unlock");
        if (isMax) {
            ready = AdPlacementManager.INSTANCE.isReady("unlock");
        } else {
            ready = AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity);
        }
        return ready;
    }

    /**
     * Opens a non-cancelable ChooseTemplateDialog with the task id under key_id and the
     * getPreview(false) URL under key_preview. The listener is set on the dialog instance rather
     * than in its arguments. Nothing shows when the fragment has no activity.
     */
    public final void showTemplateChooser(PaintingTaskBrief task, TemplateChooserDialog.TemplateChooserListener listener) {
        FragmentActivity activity = fragment.getActivity();
        FragmentManager fragmentManager = activity == null ? null : activity.getSupportFragmentManager();
        if (fragmentManager == null) return;
        ChooseTemplateDialog dialog = new ChooseTemplateDialog();
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("key_id", task.getId());
        bundle.putString("key_preview", task.getPreview(false));
        dialog.setArguments(bundle);
        dialog.listener = listener;
        dialog.show(fragmentManager, "choose_template");
    }

    /**
     * Opens the task after an ad, or directly when AdCardRecord refuses another ad for this
     * placement.
     */
    public final void unlockTask(PaintingTaskBrief task) {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;

        RemoteConfigManager adConfig = RemoteConfigManager.Companion.getInstance();
        String unlockAdPlacement = adConfig.isUnlockAdAbTest() ? "ad_unlock_inter" : "ad_special_card";

        // On this path no ad shows and recordAdShown is not called, so the count for the placement
        // stays as it was.
        if (!AdCardRecord.shouldShowAd(unlockAdPlacement, true, activity)) {
                launchTask(task, true);
                return;
        }

        // The waiting dialog is used only when the "unlock_pics" reward type applies and no
        // rewarded ad is loaded yet; otherwise the ad flow starts at once. Task resources start
        // preloading on both paths.
        if (RewardLoadingDialog.isRewardTaskType("unlock_pics") && !isRewardAdReady()) {
            fragment.requestAdForTask(task.getId());

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            RewardLoadingDialog loadingDialog = RewardLoadingDialog.newInstance("unlock_pics");
            loadingDialog.setListener(new RewardLoadingDialog.RewardAdListener() {
                @Override
                public void onAdClosed() {
                    // After the dialog closes, the same flow as the direct branch runs. When
                    // isMaxAdPos reports the position, the A/B flag picks the timed ad or the
                    // rewarded video; otherwise AdManager shows its own ad.
                    boolean useHWIAP = false;
                    boolean isMax = AdManager.INSTANCE.isMaxAdPos("unlock");
                    if (isMax) {
                        boolean abTest = RemoteConfigManager.Companion.init(activity).isUnlockAdAbTest();
                        if (abTest) {
                            unlockWithAdTimer(activity, task);
                        } else {
                            unlockWithRewardedVideo(activity, task);
                        }
                    } else {
                        AdManager.INSTANCE.showAd(activity, "unlock", PaintingTaskListFragment.adLocationUnlock,
                                useHWIAP, null, new AdUtils.AdListener() {
                                    // Set by onLoadError so that onClose still launches the task
                                    // but does not count an ad as shown.
                                    boolean failed;

                                    @Override
                                    public void onClose() {
                                        DailyLegacyFragment.setLoadingAdVisible(fragment, false);
                                        if (!failed) {
                                            AdCardRecord.recordAdShown(getUnlockAdPlacement(DailyTaskClickListener.this));
                                        }
                                        launchTaskDefault(DailyTaskClickListener.this, task, false, 2);
                                    }

                                    @Override
                                    public void onLoadError(int errorCode, String error) {
                                        failed = true;
                                        saveShownAdTask(task.getId(), false);
                                    }
                                }
                        );
                    }
                }

                @Override
                public void onAdRequested() {
                    // When the dialog asks for an ad, the fragment's purchaseUnlock requests the
                    // "unlock" ad again.
                    fragment.purchaseUnlock();
                }

                @Override
                public void onRewardEarned() {
                    // Earning the reward launches the task with the chooser requested, through the
                    // mask-2 default.
                    launchTaskDefault(DailyTaskClickListener.this, task, false, 2);
                }

                @Override
                public boolean isAdLoaded() {
                    return isRewardAdReady();
                }

                @Override
                public void onAdFailed() {
                    // Runs only while attached. The task is parked in pendingTask and the
                    // promotion screen starts for result with request 102, which
                    // DailyLegacyFragment.onActivityResult turns into openTask on RESULT_OK.
                    if (fragment.isAdded()) {
                        fragment.pendingTask = task;
                        Intent promotionIntent = ChristmasPromotionActivity.Launcher.createIntent(
                                ChristmasPromotionActivity.launcher, activity, true, false,
                                null, false, null, "unlock_all", 56);
                        fragment.startActivityForResult(promotionIntent, 102);
                    }
                }

                @Override
                public boolean isAdReady() {
                    // Refreshes the diamond view model and always reports not ready.
                    fragment.diamondViewModel.refresh();
                    return false;
                }
            });
            loadingDialog.show(fragmentManager, "watch_ad_to_unlock");
        } else {
            fragment.requestAdForTask(task.getId());
            boolean useHWIAP = false;
            boolean isMax = AdManager.INSTANCE.isMaxAdPos("unlock");

            // Same choice as in onAdClosed above, made immediately because no wait is needed.
            if (isMax) {
                boolean abTest = RemoteConfigManager.Companion.init(activity).isUnlockAdAbTest();
                if (abTest) {
                    unlockWithAdTimer(activity, task);
                } else {
                    unlockWithRewardedVideo(activity, task);
                }
            } else {
                AdManager.INSTANCE.showAd(activity, "unlock", PaintingTaskListFragment.adLocationUnlock,
                        useHWIAP, null, new AdUtils.AdListener() {
                            // Same rule as the dialog branch: a load error stops the ad being
                            // counted, but onClose still launches the task.
                            boolean failed;

                            @Override
                            public void onClose() {
                                DailyLegacyFragment.setLoadingAdVisible(fragment, false);
                                if (!failed) {
                                    AdCardRecord.recordAdShown(getUnlockAdPlacement(DailyTaskClickListener.this));
                                }
                                launchTaskDefault(DailyTaskClickListener.this, task, false, 2);
                            }

                            @Override
                            public void onLoadError(int errorCode, String error) {
                                failed = true;
                                saveShownAdTask(task.getId(), false);
                            }
                        }
                );
            }
        }
    }

    public final void unlockWithRewardedVideo(final Activity activity, final PaintingTaskBrief task) {
        // The reward flag lives in a mutable holder because the anonymous listener cannot reassign
        // a captured local.
        final SerializableBoolean shouldUnlock = new SerializableBoolean();
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // On close, the overlay hides and the next "unlock" ad is requested. The ad is
                // counted and the task launched only when onRewarded fired first, so closing early
                // leaves the task unopened.
                DailyLegacyFragment.setLoadingAdVisible(fragment, false);
                PreferenceUtils.showRewardedAd(AdPlacementManager.INSTANCE, activity,
                        "unlock", false, false, 12, null);

                if (shouldUnlock.value) {
                    AdCardRecord.recordAdShown(DailyTaskClickListener.getUnlockAdPlacement(DailyTaskClickListener.this));
                    launchTaskDefault(DailyTaskClickListener.this, task, false, 2);
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                shouldUnlock.value = true;
                saveShownAdTask(task.getId(), false);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

        };

        AdPlacementManager manager = AdPlacementManager.INSTANCE;
        String adPlacement = "unlock";
        // A ready ad is shown at once after registering the listener. Otherwise the ad is
        // requested, the listener registered, and a timer polls for readiness.
        if (manager.isReady(adPlacement)) {
            manager.addListener(adPlacement, rewardedVideoAdListener);
            PreferenceUtils.showDefaultRewardedAd(manager, adPlacement, false, null, 6, null);
            EventTracker.Companion.logEventDefault(EventTracker.Companion, "RewardVideo_SpecialCard_show", null, 2);
        } else {
            PreferenceUtils.showRewardedAd(manager, activity, adPlacement, false, false, 12, null);
            manager.addListener(adPlacement, rewardedVideoAdListener);
            // Polls about every 700 ms (7000 / 10) for up to 7 s. The timer is stored on the
            // fragment so onDestroy cancels it.
            fragment.countDownTimer = new CountDownTimer(7000, 7000 / 10) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // A paused screen skips the tick and the wait goes on after resume; onDestroy
                    // cancels the timer.
                    if (fragment.getActivity() == null || !fragment.isResumed()) {
                        return;
                    }

                    // The first ready tick shows the ad, hides the overlay and cancels the timer,
                    // so onFinish does not run.
                    if (manager.isReady(adPlacement)) {
                        PreferenceUtils.showDefaultRewardedAd(manager, adPlacement, false, null, 6, null);
                        EventTracker.Companion.logEventDefault(EventTracker.Companion, "RewardVideo_SpecialCard_show", null, 2);
                        DailyLegacyFragment.setLoadingAdVisible(fragment, false);
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    // At the end, the ad gets one last readiness check. If it is still not ready,
                    // the user sees the unlock-failure toast and an "Ad is not ready" error event
                    // is logged.
                    if (!fragment.isResumed()) return;
                    DailyLegacyFragment.setLoadingAdVisible(fragment, false);
                    if (manager.isReady(adPlacement)) {
                        PreferenceUtils.showDefaultRewardedAd(manager, adPlacement, false, null, 6, null);
                        EventTracker.Companion.logEventDefault(EventTracker.Companion, "RewardVideo_SpecialCard_show", null, 2);
                    } else {
                        ToastHelper toastHelper = ToastHelper.INSTANCE;
                        toastHelper.makeText(activity, R.string.toast_message_unlock_fail,
                                Toast.LENGTH_SHORT).show();
                        CommonUtils.incDefaultValue("type", "Ad is not ready", EventTracker.Companion,
                                "ErrorMessage_onCreate");
                    }
                    cancel();
                }
            };
            if (fragment.countDownTimer != null) {
                fragment.countDownTimer.start();
            }
            // The overlay shows while waiting; the ready tick, onFinish and the ad's close
            // callback hide it again.
            DailyLegacyFragment.setLoadingAdVisible(fragment, true);
        }
    }

    public final void saveShownAdTask(String taskId, boolean shown) {
        // With shown false this returns at once and writes nothing.
        if (!shown) return;

        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;

        String key = "prefTaskIdSetShownEnterAd";
        // The id is added to the prefTaskIdSetShownEnterAd set and the whole set is written back;
        // the cast requires getStringSet2 to return a HashSet.
        Set<String> shownTaskIds = MiscPrefs.instance.getStringSet2(activity, key);
        ((HashSet<String>) shownTaskIds).add(taskId);
        MiscPrefs.instance.putStringSet2(activity, key, shownTaskIds);
        AppStats.INSTANCE.signInAndRecord(activity, "type_shared_preference");
    }

    public final void unlockWithAdTimer(Activity activity, PaintingTaskBrief task) {
        // Unlike the rewarded video flow, closing this ad always counts it through recordAdShown
        // and launches the task, with no reward check.
        final AdUtils.AdListener adCallback = new AdUtils.AdListener() {

            @Override
            public void onClose() {
                saveShownAdTask(task.getId(), false);
                DailyLegacyFragment.setLoadingAdVisible(fragment, false);
                PreferenceUtils.showRewardedAd(AdPlacementManager.INSTANCE, activity,
                        "unlock", false, false, 12, null);
                AdCardRecord.recordAdShown(DailyTaskClickListener.getUnlockAdPlacement(DailyTaskClickListener.this));
                launchTaskDefault(DailyTaskClickListener.this, task, false, 2);
            }

        };
        AdPlacementManager adManager = AdPlacementManager.INSTANCE;
        String adPlacement = "unlock";
        // A ready placement shows at once with adCallback; otherwise the ad is requested and a
        // timer waits for it.
        if (adManager.isReady(adPlacement)) {
            adManager.show(adPlacement, false,
                    adCallback);
        } else {
            PreferenceUtils.showRewardedAd(adManager, activity, adPlacement, false, false, 12, null);
            // Same 7 s wait with roughly 700 ms polling as the rewarded video flow, stored on the
            // fragment for onDestroy to cancel.
            fragment.countDownTimer = new CountDownTimer(7000, 7000/10) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (fragment.getActivity() != null && fragment.isResumed()
                            && AdPlacementManager.INSTANCE.isReady(adPlacement)) {
                        cancel();
                    }

                    // On any tick where the placement is ready, the ad shows with adCallback, the
                    // overlay hides and the timer stops.
                    if (adManager.isReady(adPlacement)) {
                        adManager.show(adPlacement, false,
                                adCallback);
                        DailyLegacyFragment.setLoadingAdVisible(fragment, false);
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    if (!fragment.isResumed()) return;
                    DailyLegacyFragment.setLoadingAdVisible(fragment, false);
                    // One last readiness check at the end; if the ad is still not ready, the
                    // failure toast and error event follow.
                    if (adManager.isReady(adPlacement)) {
                        adManager.show(adPlacement, false,
                                adCallback);
                    } else {
                        ToastHelper toastHelper = ToastHelper.INSTANCE;
                        toastHelper.makeText(activity, R.string.toast_message_unlock_fail,
                                Toast.LENGTH_SHORT).show();
                        CommonUtils.incDefaultValue("type", "Ad is not ready", EventTracker.Companion,
                                "ErrorMessage_onCreate");
                    }
                    cancel();
                }
            };
            if (fragment.countDownTimer != null) {
                fragment.countDownTimer.start();
            }
            // The overlay stays visible until a ready tick, onFinish or adCallback.onClose hides
            // it.
            DailyLegacyFragment.setLoadingAdVisible(fragment, true);
        }
    }

}
