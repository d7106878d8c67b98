/*
 * Turns taps and long presses on the list's pictures into the next step for one selected task, and
 * carries the unlock flows that may come in between. A long press chooses by state: a done task
 * shows its detail, a diamond task is checked against the unlocked records, and other tasks go
 * through a preview dialog whose listener starts the template chooser or the ad unlock. Ad
 * unlocking either shows a ready ad now or requests one and starts a 7000 ms wait timer stored in
 * the fragment, and the callback classes in this package react to the reward and the close. Paths
 * end in handleTaskClick, which shows the template chooser or calls UgcFragment.openTask.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class UgcTaskClickHandler implements PaintingTaskAdapter2.ItemActionListener {
    public final UgcFragment fragment;
    /**
     * The task chosen by the latest click or long click. The preview and template listeners read
     * it later instead of holding the task themselves, so a newer click changes what they act on.
     */
    public PaintingTaskBrief selectedTask;

    /**
     * Each listener is created once per handler and reused for every dialog, so all of them share
     * selectedTask.
     */
    public final PreviewFreeListener previewFreeListener;
    public final PreviewUnlockListener previewUnlockListener;
    public final ChooseTemplateListener chooseTemplateListener;

    public UgcTaskClickHandler(UgcFragment fragment) {
        super();
        this.fragment = fragment;
        this.previewFreeListener = new PreviewFreeListener(this);
        this.previewUnlockListener = new PreviewUnlockListener(this);
        this.chooseTemplateListener = new ChooseTemplateListener(this, fragment);
    }

    /**
     * Requests unlock ads: a single placement load when AdManager reports "unlock" as a max ad
     * position, otherwise a preload across all unlock locations. Does nothing without an activity.
     */
    public static final void unlockByPurchase(
            UgcTaskClickHandler handler
    ) {
        FragmentActivity activity = handler.fragment.getActivity();
        if (activity == null) return;
        AdManager adManager = AdManager.INSTANCE;
        if (adManager.isMaxAdPos("unlock")) {
            AdHelper.loadAd(
                    AdPlacementManager.INSTANCE,
                    activity,
                    "unlock",
                    false,
                    false,
                    12,
                    null
            );
        } else {
            adManager.preloadAds(activity, "unlock", UgcFragment.unlockAdLocations);
        }
    }

    /**
     * Bit 2 of mask forces shouldUnlock to true, and no other bit is read. Example: mask 2 with
     * shouldUnlock false calls handleTaskClick(task, true), while mask 0 passes shouldUnlock
     * unchanged.
     */
    public static void handleTaskClickDefault(
            UgcTaskClickHandler handler,
            PaintingTaskBrief task,
            boolean shouldUnlock,
            int mask
    ) {
        handler.handleTaskClick(task, (mask & 2) != 0 ? true : shouldUnlock);
    }

    @Override
    public void onItemClick(@NonNull PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(task, "task");
        final FragmentActivity parentActivity = fragment.getActivity();
        if (parentActivity == null) return;
        selectedTask = task;
        // Fails before any logging if onCreate has not yet set the list view model.
        if (fragment.ugcListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
            throw null;
        }

        String taskId = task.getId();
        Intrinsics.checkNotNullParameter(taskId, "id");
        LiveData liveData = PaintingTaskManager.INSTANCE.getTaskProgressLiveData(taskId);
        liveData.observe(parentActivity, new UgcTaskStateObserver(liveData, parentActivity, task, this, fragment));
        // Sub-script codes become the click event's tag: 0 is "empty", 1 is "new", 3 is "special",
        // and any other value is its number as text, so 2 gives "2".
        int sub = task.getSub_script();
        String scriptName = sub != 0 ?
                             (sub != 1 ? (sub != 3 ? String.valueOf(task.getSub_script()) : "special") : "new") :
                             "empty";
        {
            android.os.Bundle params = new android.os.Bundle();
            params.putString("from", "ugc");
            EventTracker.COMPANION.logEvent("Image_onClick", params);
            android.os.Bundle bundle2 = new android.os.Bundle();
            bundle2.putString("category", "ugc");
            bundle2.putString("cardName", task.getId());
            bundle2.putString("tag", scriptName);
            EventTracker.COMPANION.logEvent("UGC_Image_onClick", bundle2);
            EventTracker.COMPANION.incrementClick(task.getId());
        }
        final String token = "YOUR_ADJUST_EVENT_TOKEN";
        Intrinsics.checkNotNullParameter(token, "token");
        if (token.length() == 0 ? Boolean.TRUE : Boolean.FALSE.booleanValue()) {
            return;
        }
        Adjust.trackEvent(new AdjustEvent(token));
    }

    @Override
    public void onItemLongClick(@NonNull PaintingTaskBrief task) {
        Intrinsics.checkNotNullParameter(task, "task");
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        selectedTask = task;
        ExecuteStatus status = task.getExecuteStatus();
        // A done task only shows its detail dialog; the unlock checks below are skipped.
        if (status == ExecuteStatus.Done) {
            showTaskDetail(task.getId());
        } else if (task.getDiamondPrice() > 0) {
            List<UnlockTaskInfo> unlockedTasks = fragment.unlockTaskInfos;
            boolean alreadyUnlocked = false;
            for (UnlockTaskInfo info : unlockedTasks) {
                if (Intrinsics.areEqual(info.id, task.getId())) {
                    alreadyUnlocked = true;
                    break;
                }
            }
            if (!alreadyUnlocked && task.getExecuteStatus() != ExecuteStatus.Processing) {
                int price = task.getDiamondPrice();
                if (fragment.hasDiscount)
                    price /= 2;
                fragment.diamondViewModel.refresh();
                CoinStoreDialog.show(activity);
                ToastHelper.instance.makeText(activity,
                        R.string.diamond_insufficient,
                        Toast.LENGTH_LONG
                ).show();
            } else {
                handleTaskClick(task, true);
            }
        } else if (BuildConfigFlags.enabled) {
            boolean locked = isTaskLocked(task.getId());
            if (fragment.adUnlockEnabled) {
                isTaskLocked(task.getId());
                showPreviewDialog(task, previewUnlockListener);
            } else if (task.getExecuteStatus() == ExecuteStatus.Processing) {
                startUnlockFlow(task);
            } else {
                showPreviewDialog(task, previewUnlockListener);
            }
        } else if (task.getExecuteStatus() == ExecuteStatus.Processing) {
            handleTaskClick(task, true);
        } else {
            showPreviewDialog(task, previewFreeListener);
        }
        // Logged after the branch above, whichever dialog or screen it started.
        int subScript = task.getSub_script();
        String tag = subScript != 0 ? (subScript != 1 ? (subScript != 3 ? String.valueOf(task.getSub_script()) : "special") : "new") : "empty";
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("from", "ugc");
        EventTracker.COMPANION.logEvent("Image_onClick", bundle);
        android.os.Bundle imgClickBundle = new android.os.Bundle();
        imgClickBundle.putString("category", "ugc");
        imgClickBundle.putString("cardName", task.getId());
        imgClickBundle.putString("tag", tag);
        EventTracker.COMPANION.logEvent("UGC_Image_onClick", imgClickBundle);
        EventTracker.COMPANION.incrementClick(task.getId());
        final String token = "YOUR_ADJUST_EVENT_TOKEN";
        Intrinsics.checkNotNullParameter(token, "token");
        if (token.length() == 0 ? Boolean.TRUE : Boolean.FALSE.booleanValue()) {
            return;
        }
        Adjust.trackEvent(new AdjustEvent(token));
    }

    @Override
    public void onDismiss() {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        Intent intent = PaintingTaskListActivity.Companion.createIntentDefaults(
                PaintingTaskListActivity.launcher,
                activity,
                "explore_more",
                null,
                false,
                12
        );
        activity.startActivity(intent);
    }

    @Override
    public void onCollectClick(
            PaintingTaskBrief task,
            boolean shouldRefresh
    ) {
        Intrinsics.checkNotNullParameter(task, "task");
        FragmentActivity activity = fragment.getActivity();
        PaintingTaskListActivity listActivity = activity instanceof PaintingTaskListActivity ?
                                                (PaintingTaskListActivity) activity : null;
        if (fragment.ugcListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
            throw null;
        }

        AppContainer.Statics.refreshResources();
        if (shouldRefresh) {
            UgcListViewModel vm = fragment.ugcListViewModel;
            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ugcListViewModel");
                throw null;
            }

            vm.recordTaskClick(task.getId(), "ugc", 0);
        }
    }

    @Override
    public void onDrag(
            float rawX,
            float rawY
    ) {
        FragmentActivity activity = fragment.getActivity();
        PaintingTaskListActivity listActivity = activity instanceof PaintingTaskListActivity ?
                                                (PaintingTaskListActivity) activity : null;
        if (listActivity != null) {
            listActivity.playCollectAnimation(rawX, rawY);
        }
    }

    public final boolean isTaskLocked(
            String taskId
    ) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        return false;
    }

    /**
     * When AdCardRecord allows another "ad_unlock_ugc" ad, this either shows the
     * RewardLoadingDialog (when "unlock_pics" is a reward task type and no ad is ready yet) or
     * goes straight to unlockTask. When it does not, the task continues through handleTaskClick
     * with unlock requested, as if unlocked.
     */
    public final void startUnlockFlow(
            PaintingTaskBrief task
    ) {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        if (AdCardRecord.shouldShowAd("ad_unlock_ugc", true, activity)) {
            // The dialog covers the wait for an ad; its listener requests ads, reports readiness
            // and runs unlockTask when it closes.
            if (RewardLoadingDialog.isRewardTaskType("unlock_pics") && !isUnlockAdReady()) {
                String taskId = task.getId();
                Intrinsics.checkNotNullParameter(taskId, "taskId");
                FragmentManager fm = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fm, "activity.supportFragmentManager");
                RewardLoadingDialog dialog = RewardLoadingDialog.newInstance("unlock_pics");
                dialog.setListener(new UnlockDialogListener(
                        this,
                        task,
                        fragment,
                        activity,
                        fm
                ));
                dialog.show(fm, "watch_ad_to_unlock");
            } else {
                String taskId = task.getId();
                Intrinsics.checkNotNullParameter(taskId, "taskId");
                unlockTask(task);
            }
        } else {
            handleTaskClick(task, true);
        }
    }

    /**
     * The listener is set on the dialog before show, so the dialog's confirm reaches
     * PreviewFreeListener or PreviewUnlockListener; nothing shows without an activity.
     */
    public final void showPreviewDialog(
            PaintingTaskBrief task,
            UgcPreviewDialog.OnActionListener listener
    ) {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) return;
        UgcPreviewDialog dialog = UgcPreviewDialog.newInstance(task);
        dialog.listener = listener;
        dialog.show(fm, "ugc_preview");
    }

    /**
     * The chooser is shown only for an unlock request on a task that is not processing; every
     * other case opens the task directly. Example: after a reward, mask 2 makes shouldUnlock true,
     * so a non-processing task gets the chooser, and the orientation choice calls back here with
     * false and opens it.
     */
    public final void handleTaskClick(
            PaintingTaskBrief task,
            boolean shouldUnlock
    ) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (fragment.adUnlockEnabled && shouldUnlock && task.getExecuteStatus() != ExecuteStatus.Processing) {
            showTemplateChooser(task, chooseTemplateListener);
        } else {
            fragment.openTask(task);
        }
    }

    /**
     * The dialog is non-cancelable and lives in the fragment's child manager, so it belongs to the
     * fragment. It is skipped when the fragment is not added or the id is in unlockedTaskIds.
     */
    public final void showTaskDetail(
            String taskId
    ) {
        if (!fragment.isAdded()) return;
        if (fragment.unlockedTaskIds.contains(taskId)) {
            String tag = UgcFragment.TAG;
            return;
        }
        TaskDetailDialogFragment dialog = TaskDetailDialogFragment.newInstance(taskId);
        dialog.setCancelable(false);
        FragmentManager childFm = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFm, "childFragmentManager");
        dialog.show(childFm, "task_detail_dialog");
    }

    /**
     * Passes the id and preview as the "key_id" and "key_preview" arguments and attaches the
     * listener; without an activity or fragment manager nothing is shown.
     */
    public final void showTemplateChooser(
            PaintingTaskBrief task,
            TemplateChooserDialog.TemplateChooserListener listener
    ) {
        final FragmentActivity activity = fragment.getActivity();
        FragmentManager fm = activity == null ? null : activity.getSupportFragmentManager();
        if (fm == null) return;
        ChooseTemplateDialog dialog = new ChooseTemplateDialog();
        dialog.setCancelable(false);
        Bundle arguments = new Bundle();
        arguments.putString("key_id", task.getId());
        arguments.putString("key_preview", task.getPreview(false));
        dialog.setArguments(arguments);
        dialog.listener = listener;
        dialog.show(fm, "choose_template");
    }

    /**
     * One SerializableBoolean is shared by the listener's reward and close callbacks for this
     * attempt. If the placement is ready the ad shows now. Otherwise a load is requested, the
     * listener is added, and a RewardVideoWaitTimer of 7000 ms ticking every 700 ms checks for
     * readiness while the loading-ad view shows.
     */
    public final void unlockWithRewardedVideo(
            Activity activity,
            PaintingTaskBrief task
    ) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(task, "task");
        SerializableBoolean rewardFlag = new SerializableBoolean();
        RewardVideoListener listener = new RewardVideoListener(
                fragment,
                activity,
                rewardFlag,
                this,
                task
        );
        if (AdPlacementManager.INSTANCE.isReady("unlock")) {
            // The listener is added before the show call in both branches, so it is already in
            // place when the ad's events arrive.
            AdPlacementManager.INSTANCE.addListener("unlock", listener);
            AdHelper.showAd(
                    AdPlacementManager.INSTANCE,
                    "unlock",
                    false,
                    null,
                    6,
                    null
            );
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        } else {
            AdHelper.loadAd(
                    AdPlacementManager.INSTANCE,
                    activity,
                    "unlock",
                    false,
                    false,
                    12,
                    null
            );
            AdPlacementManager.INSTANCE.addListener("unlock", listener);
            fragment.countDownTimer = new RewardVideoWaitTimer(
                    fragment,
                    activity,
                    7000L,
                    7000L / 10
            );
            CountDownTimer timer = fragment.countDownTimer;
            if (timer != null) timer.start();
            UgcFragment.setLoadingAdVisible(fragment, true);
        }
    }

    /**
     * Same structure as unlockWithRewardedVideo, but the UnlockRewardCallback is passed to show
     * directly, and the wait uses an AdWaitTimer that receives the same callback.
     */
    public final void unlockWithRewardAd(
            Activity activity,
            PaintingTaskBrief task
    ) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(task, "task");
        UnlockRewardCallback callback = new UnlockRewardCallback(
                this,
                task,
                fragment,
                activity
        );
        if (AdPlacementManager.INSTANCE.isReady("unlock")) {
            AdPlacementManager.INSTANCE.show("unlock", false, callback);
        } else {
            AdHelper.loadAd(
                    AdPlacementManager.INSTANCE,
                    activity,
                    "unlock",
                    false,
                    false,
                    12,
                    null
            );
            fragment.countDownTimer = new AdWaitTimer(
                    fragment,
                    callback,
                    activity,
                    7000L,
                    7000L / 10
            );
            CountDownTimer timer = fragment.countDownTimer;
            if (timer != null) timer.start();
            UgcFragment.setLoadingAdVisible(fragment, true);
        }
    }

    /**
     * Saves the task as pendingBrief before showing; request code 2001 matches the case in
     * UgcFragment.onActivityResult that opens pendingBrief on RESULT_OK, and ShowBriefCallback
     * opens the task on close. Returns what showAdFromFragment reports, which onTaskTapped uses to
     * decide whether to count the ad.
     */
    public final boolean requestUnlockAd(
            PaintingTaskBrief task
    ) {
        fragment.pendingBrief = task;
        return AdManager.INSTANCE.showAdFromFragment(
                fragment,
                "unlock",
                UgcFragment.unlockAdLocations,
                false,
                2001,
                new ShowBriefCallback(fragment, task)
        );
    }

    /**
     * With force false it returns at once. With force true it adds the id to the stored
     * "prefTaskIdSetShownEnterAd" set, writes the set back and records the change through
     * signInAndRecord; the cast throws unless PrefsHelper returns a HashSet.
     */
    public final void markTaskUnlocked(
            String taskId,
            boolean force
    ) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        if (!force) {
            return;
        }
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        Set<String> shownTaskIds = PrefsHelper.getStringSet(activity, "prefTaskIdSetShownEnterAd");
        ((HashSet<String>) shownTaskIds).add(taskId);
        PrefsHelper.putStringSet(activity, "prefTaskIdSetShownEnterAd", shownTaskIds);
        AppStats.INSTANCE.signInAndRecord(activity, "type_shared_preference");
    }

    /**
     * Checks the same source unlockTask will use: the single placement when "unlock" is a max ad
     * position, otherwise any of the unlock locations. Returns false without an activity.
     */
    public final boolean isUnlockAdReady(
    ) {
        boolean ready;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return false;
        AdManager adManager = AdManager.INSTANCE;
        if (adManager.isMaxAdPos("unlock")) {
            ready = AdPlacementManager.INSTANCE.isReady("unlock");
        } else {
            ready = adManager.hasReadyAd(activity, UgcFragment.unlockAdLocations);
        }
        return ready;
    }

    /**
     * For a max ad position, the remote config A/B flag chooses between the callback-based and the
     * listener-based rewarded path; other positions show through AdManager with an
     * UnlockAdCallback.
     */
    public final void unlockTask(
            PaintingTaskBrief task
    ) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        AdManager adManager = AdManager.INSTANCE;
        if (adManager.isMaxAdPos("unlock")) {
            if (RemoteConfigManager.getInstance().isUnlockAdAbTest()) {
                unlockWithRewardAd(activity, task);
            } else {
                unlockWithRewardedVideo(activity, task);
            }
        } else {
            adManager.showAd(
                    activity,
                    "unlock",
                    UgcFragment.unlockAdLocations,
                    false,
                    null,
                    new UnlockAdCallback(
                            fragment,
                            this,
                            task
                    )
            );
        }
    }

    /**
     * Without BuildConfigFlags.enabled, a tap opens the task directly. Otherwise a ready ad is
     * shown through requestUnlockAd and counted when that reports success. With no ad ready, ads
     * are preloaded and a UgcUnlockAdTimer waits 7000 ms, ticking every 700 ms, while the
     * loading-ad view shows.
     */
    public final void onTaskTapped(
            PaintingTaskBrief task
    ) {
        if (!BuildConfigFlags.enabled) {
            fragment.openTask(task);
            return;
        }
        boolean locked = isTaskLocked(task.getId());
        FragmentActivity context = fragment.getActivity();
        if (context == null) return;
        String taskId = task.getId();
        AdManager adManager = AdManager.INSTANCE;
        if (adManager.hasReadyAd(context, UgcFragment.unlockAdLocations)) {
            if (requestUnlockAd(task)) {
                AdCardRecord.recordAdShown("ad_unlock_ugc");
                markTaskUnlocked(taskId, false);
            }
        } else {
            adManager.preloadAds(
                    context,
                    "unlock",
                    UgcFragment.unlockAdLocations
            );
            fragment.countDownTimer = new UgcUnlockAdTimer(
                    fragment,
                    context,
                    this,
                    task,
                    taskId,
                    7000L,
                    7000L / 10
            );
            CountDownTimer timer = fragment.countDownTimer;
            if (timer != null) timer.start();
            UgcFragment.setLoadingAdVisible(fragment, true);
        }
    }

}
