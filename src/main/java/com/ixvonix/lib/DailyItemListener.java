/*
 * Handles the daily list adapter's events: card and task taps, the "more" button, drag scrolls and
 * collect toggles. A finished task opens a detail dialog. Any other task goes through tryUnlock,
 * which either opens the painting task at once or first requires a rewarded ad through one of
 * three routes: a reward loading dialog, the MAX "unlock" placement, or AdMob. The ad routes end
 * in listener callbacks or seven-second wait timers, which later call back into the fragment to
 * open the task. State is shared with the fragment through its countDownTimer, shownTaskIds and
 * loading overlay.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class DailyItemListener implements DailyListAdapter2.DailyItemListener {

    public final DailyListFragment fragment;

    public DailyItemListener(DailyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskClicked(PaintingTaskBrief taskBrief, DailyItem dailyItem) {

        // Finished tasks skip the unlock flow and show the detail dialog instead.
        if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
            showTaskDetail(taskBrief.getId());
        } else if (dailyItem.getTag() == 3) {
            // For tag 3 a detached fragment returns here, so the click analytics below are not
            // logged either.
            if (fragment.getActivity() == null) {
                return;
            }

            tryUnlock(taskBrief.getId(), dailyItem);
        } else {
            tryUnlock(taskBrief.getId(), dailyItem);
        }

        EventTracker.Companion analytics = Analytics.COMPANION;
        Bundle param = new Bundle();
        param.putString("cardName", dailyItem.getKey());
        param.putString("imageName", taskBrief.getId());
        analytics.logEvent("Daily_CardImage_onClick", param);

        Bundle param2 = new Bundle();
        param2.putString("from", "daily");
        analytics.logEvent("Image_onClick", param2);

        // Analytics are logged after the chosen action, for each tap that gets this far.
        analytics.incrementClick(taskBrief.getId());
    }

    @Override
    public void onDragScroll(float dragStartX, float dragStartY) {
        Activity activity = fragment.getActivity();
        // Only a PaintingTaskListActivity host can play the collect animation; any other host
        // ignores the drag.
        PaintingTaskListActivity listActivity = (activity instanceof PaintingTaskListActivity) ? (PaintingTaskListActivity) activity : null;
        if (listActivity != null) {
            listActivity.playCollectAnimation(dragStartX, dragStartY);
        }
    }

    @Override
    public void onCollectToggled(PaintingTaskBrief task, boolean isCollect) {
        AppContainer.Statics.refreshResources();
    }

    @Override
    public void onMoreClicked(DailyItem dailyItem) {
        if (fragment.getActivity() == null) {
            return;
        }

        // Tags 1 to 4 all open the item; any other tag opens nothing, but the card click is still
        // logged below.
        switch (dailyItem.getTag()) {
            case 1:
                openDailyItem(dailyItem);
                break;
            case 2:
                openDailyItem(dailyItem);
                break;
            case 3:
                openDailyItem(dailyItem);
                break;
            case 4:
                openDailyItem(dailyItem);
                break;
            default:
                break;
        }
        EventTracker.Companion analytics = Analytics.COMPANION;
        Bundle param = new Bundle();
        param.putString("type", DailyItem.Companion.getTagName(dailyItem.getTag()));
        param.putString("cardName", dailyItem.getKey());
        analytics.logEvent("Daily_Card_onClick", param);
    }

    public final void openDailyItem(DailyItem dailyItem) {
        // A card with more than one item opens the detail screen with its tag, key, title and
        // description. A card with one item acts like a tap on its first task; for example,
        // itemTotal 1 with a Done first task shows its detail dialog. A card with an empty task
        // list does nothing.
        if (dailyItem.getItemTotal() > 1) {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) return;

            Intent intent = new Intent(activity, DailyDetailActivity.class);
            intent.putExtra("extra_daily_tag", dailyItem.getTag());
            intent.putExtra("extra_daily_key", dailyItem.getKey());
            intent.putExtra("extra_daily_title", dailyItem.getBrief());
            intent.putExtra("extra_daily_description", dailyItem.getDescription());
            fragment.startActivity(intent);
        } else if (!dailyItem.getTaskList().isEmpty()) {
            PaintingTaskBrief task = (PaintingTaskBrief) dailyItem.getTaskList().get(0);
            if (task.getExecuteStatus() == ExecuteStatus.Done) {
                showTaskDetail(task.getId());
            } else {
                tryUnlock(task.getId(), dailyItem);
            }
        }
    }

    public final void showTaskDetail(String taskId) {
        // Showing a dialog through getChildFragmentManager needs the fragment to be attached.
        if (!fragment.isAdded()) {
            return;
        }

        // Ids in the fragment's shownTaskIds set, which the fragment also hands to its
        // ProcessingTaskSetObserver, get no dialog.
        if (fragment.shownTaskIds.contains(taskId)) {
            return;
        }

        TaskDetailDialogFragment dialog = TaskDetailDialogFragment.newInstance(taskId);
        dialog.setCancelable(false);
        dialog.show(fragment.getChildFragmentManager(), "task_detail_dialog");
    }

    // Remembers the task whose enter ad has been shown
    public final void saveShownTask(String taskId, boolean addSet) {
        // When addSet is false the method returns before reading or writing preferences.
        if (!addSet) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        // Reads the stored id set, adds this id and writes it back; it then calls signInAndRecord
        // with the "type_shared_preference" type.
        Set<String> set = MiscPrefs.instance.getStringSet2(activity, "prefTaskIdSetShownEnterAd");
        ((HashSet<String>) set).add(taskId);
        MiscPrefs.instance.putStringSet2(activity, "prefTaskIdSetShownEnterAd", set);
        AppStats.INSTANCE.signInAndRecord(activity, "type_shared_preference");
    }

    public final void tryUnlock(final String taskId, final DailyItem dailyItem) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;

        // The ad gate applies only when the build flag is on and AdCardRecord allows an ad for
        // "ad_special_card"; otherwise the task opens directly at the end.
        if (BuildConfigFlags.enabled) {
            if (AdCardRecord.shouldShowAd("ad_special_card", true, activity)) {
                // The loading dialog is used when "unlock_pics" is a reward task type and no
                // unlock ad is ready yet; DailyUnlockAdCallback receives its result.
                if (RewardLoadingDialog.isRewardTaskType("unlock_pics") && !isCardUnlocked()) {
                    // Every ad route preloads the task's resources before showing anything.
                    fragment.prepareTask(taskId);
                    final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    RewardLoadingDialog dialog = RewardLoadingDialog.newInstance("unlock_pics");
                    DailyUnlockAdCallback adCallback = new DailyUnlockAdCallback(activity, this, taskId, dailyItem, fragment, fragmentManager);
                    dialog.setListener(adCallback);
                    dialog.show(fragmentManager, "watch_ad_to_unlock");
                } else {
                    fragment.prepareTask(taskId);
                    // The placement decides the network: the MAX "unlock" position uses
                    // AdPlacementManager, and any other position uses AdMob.
                    if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
                        unlockWithRewardedVideo(activity, taskId, dailyItem);
                    } else {
                        unlockWithAdmob(activity, taskId, dailyItem);
                    }
                }
                // Returns so the direct open below never runs together with an ad route.
                return;
            }
        }

        fragment.openPaintingTask(taskId, dailyItem);
    }

    public final boolean isCardUnlocked() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return false;
        // Returns whether the rewarded ad for "unlock" is ready on whichever network serves that
        // position; a detached fragment gives false.
        boolean ready = AdManager.INSTANCE.isMaxAdPos("unlock") ?
                AdPlacementManager.INSTANCE.isReady("unlock") : AdUtils.Holder.INSTANCE.isRewardedAdLoaded(activity);
        return ready;
    }

    public final void unlockWithAdmob(Activity activity, String taskId, DailyItem dailyItem) {
        SerializableBoolean rewarded = new SerializableBoolean();
        AdUtils admobManager = AdUtils.Holder.INSTANCE;
        // The listener is set before any show, so the reward and close callbacks reach this
        // attempt's AdmobRewardListener and its new rewarded flag.
        admobManager.setRewardedAdListener(activity, new AdmobRewardListener(fragment, activity, rewarded, taskId, dailyItem, this), false);
        if (admobManager.isRewardedAdLoaded(activity)) {
            AdManager.INSTANCE.showRewardAd(activity, "unlock", false);
            Analytics.Companion.logEventDefault(Analytics.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        } else {
            // Nothing is loaded yet: this requests the reward ad and a native fallback, then
            // starts a NativeAdWaitTimer that polls every 700 ms.
            AdManager.INSTANCE.preloadAds(activity, "unlock", AdLocations.getAdsForLocation("ad_location_unlock"));
            admobManager.loadNativeAd(activity, AdManager.getAdIdByName("admob_native_ad_enter_detail_sepcial"), null, false);
            // Storing the timer on the fragment lets onDestroy cancel it.
            fragment.countDownTimer = new NativeAdWaitTimer(fragment, activity, taskId, dailyItem, this, 700L);
            CountDownTimer countDownTimer = fragment.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            // The overlay stays up until the timer or the ad's close callback hides it.
            DailyListFragment.setLoadingAdVisible(fragment, true);
        }
    }

    public final void unlockWithRewardedVideo(Activity activity, String taskId, DailyItem dailyItem) {
        SerializableBoolean rewarded = new SerializableBoolean();
        // The close listener is added on both branches, so a reward earned from the later-loaded
        // ad still opens the task.
        RewardedAdCloseListener closeListener = new RewardedAdCloseListener(fragment, rewarded, taskId, dailyItem, this);
        AdPlacementManager adManager = AdPlacementManager.INSTANCE;
        if (adManager.isReady("unlock")) {
            adManager.addListener("unlock", closeListener);
            AdHelper.showAd(adManager, "unlock", false, null, 6, null);
            Analytics.Companion.logEventDefault(Analytics.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        } else {
            // The ad is not ready, so it is loaded here and RewardWaitTimer shows it once isReady
            // turns true.
            AdHelper.loadAd(adManager, activity, "unlock", false, false, 12, null);
            adManager.addListener("unlock", closeListener);

            fragment.countDownTimer = new RewardWaitTimer(fragment, activity, 700L);
            CountDownTimer countDownTimer = fragment.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            DailyListFragment.setLoadingAdVisible(fragment, true);
        }
    }
}
