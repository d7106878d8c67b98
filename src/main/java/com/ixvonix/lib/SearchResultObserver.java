/*
 * A LiveData observer that runs once task info arrives for a tapped search result. It detaches the
 * activity's observers and decides how to open the task. A finished task gets a detail dialog
 * unless its id is blocked. A locked task opens through openLockedTask. Any other task either
 * opens directly or, when the build flag is enabled, first goes through ad checks. These may open
 * it, show a reward dialog, or show an unlock ad or an ad-not-ready notice.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

public final class SearchResultObserver implements Observer {
    public final SearchActivity activity;
    public final LiveData taskInfoLiveData;
    public final PaintingTaskBrief task;

    public final void accept(Object value) {
        SearchActivity activity = this.activity;
        LiveData taskInfoLiveData = this.taskInfoLiveData;
        PaintingTaskBrief task = this.task;
        TaskInfo taskInfo = (TaskInfo) value;
        // This removes every observer that this activity owns on this LiveData, not just this one,
        // so later emissions do not repeat the navigation.
        taskInfoLiveData.removeObservers(activity);
        // Nothing is shown or opened once the activity is finishing or destroyed.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            String lockValue;
            // Missing task info counts as unlocked: lock type 0 and no lock value.
            // The task_info table keeps no lock, so every picture reads as unlocked.
            if (taskInfo == null) {
                lockValue = null;
            } else {
                lockValue = null;
            }
            int lockType;
            if (taskInfo == null) {
                lockType = 0;
            } else {
                lockType = 0;
            }
            // The execute status is checked before the lock type, so a finished task goes to the
            // detail dialog whatever its lock.
            if (task.getExecuteStatus() == ExecuteStatus.Done) {
                String id = task.getId();
                if (!activity.getBlockedTaskIds().contains(id)) {
                    TaskDetailDialogFragment dialog = TaskDetailDialogFragment.newInstance(id);
                    // The detail dialog is not cancelable, so it cannot be dismissed with back or
                    // an outside touch.
                    dialog.setCancelable(false);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    dialog.show(supportFragmentManager, "task_detail_dialog");
                }
            } else if (lockType == 3) {
                SearchActivity.openLockedTask(activity, task.getId(), lockValue, lockType);
            } else if (lockType != 0) {
                // Any other nonzero type passes an empty string in place of a null lock value.
                SearchActivity.openLockedTask(activity, task.getId(), lockValue == null ? "" : lockValue, lockType);
            } else {
                // With the flag off, the task opens straight away without any ad check.
                if (BuildConfigFlags.enabled) {
                    task.getSub_script();
                    // If shouldShowAd says no ad for "ad_special_card", the task opens directly.
                    if (!AdCardRecord.shouldShowAd("ad_special_card", true, activity)) {
                        activity.openTask(task.getId());
                    } else {
                        // The reward dialog is used only when "unlock_pics" is a reward task type
                        // and the user is not ad-free. In both paths the task id is saved as
                        // pending before any ad is shown.
                        if (RewardLoadingDialog.isRewardTaskType("unlock_pics") && !SearchActivity.isAdFree(activity)) {
                            activity.setPendingUnlockTaskId(task.getId());
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            RewardLoadingDialog dialog = RewardLoadingDialog.newInstance("unlock_pics");
                            dialog.setListener(new SearchUnlockListener(activity, task, activity, supportFragmentManager));
                            dialog.show(supportFragmentManager, "watch_ad_to_unlock");
                        } else {
                            activity.setPendingUnlockTaskId(task.getId());
                            // When isUnlocked is false, the user gets the ad-not-ready path
                            // instead of the unlock ad.
                            if (SearchActivity.isUnlocked(activity)) {
                                activity.showUnlockAd(activity, task.getId());
                            } else {
                                activity.showAdNotReady(activity, task.getId());
                            }
                        }
                    }
                } else {
                    activity.openTask(task.getId());
                }
            }
        }
    }

    @Override
    public final void onChanged(Object value) {
        // LiveData delivers each value here, and accept does all the work.
        accept(value);
    }

    public SearchResultObserver(SearchActivity activity, LiveData taskInfoLiveData, PaintingTaskBrief task) {
        this.activity = activity;
        this.taskInfoLiveData = taskInfoLiveData;
        this.task = task;
    }
}
