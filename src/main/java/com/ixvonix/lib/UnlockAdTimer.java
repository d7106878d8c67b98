/*
 * Polls the "unlock" ad placement while the user waits after a task tap, in one of two modes fixed
 * at construction: for ModuleListFragment with a 7000 ms total, or for PaintingTaskListFragment
 * with a caller-chosen duration and an ad callback. Exactly one of listFragment and
 * taskListFragment is non-null, and both onTick and onFinish branch on taskListFragment first. A
 * tick shows the ad as soon as it is ready and cancels the timer; onFinish makes one last attempt
 * or shows an unlock-failure toast.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.free.jigsaw.puzzles.games.halloween.R;

public final class UnlockAdTimer extends CountDownTimer {
    public UnlockAdTimer(ModuleListFragment fragment, Activity activity, long countDownInterval) {
        // With the 700 ms interval ModuleItemClickListener passes, this gives about ten readiness
        // checks before onFinish.
        super(7000L, countDownInterval);
        this.listFragment = fragment;
        this.activity = activity;
        this.taskListFragment = null;
        this.callback = null;
    }

    /**
     * The task list page's form: the rewarded "unlock" ad is shown with the page's unlock callback.
     */
    public UnlockAdTimer(PaintingTaskListFragment fragment, AdUtils.AdListener callback, Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listFragment = null;
        this.activity = activity;
        this.taskListFragment = fragment;
        this.callback = callback;
    }
    private final ModuleListFragment listFragment;
    private final Activity activity;
    private final PaintingTaskListFragment taskListFragment;
    private final AdUtils.AdListener callback;

    private void showForTaskList() {
        // The page's callback is passed to show, so the task list page receives the ad's events
        // directly.
        AdPlacementManager.INSTANCE.show("unlock", false, callback);
        Analytics.logEvent("RewardVideo_SpecialCard_show");
        // Hidden after show is requested, from both onTick and onFinish.
        taskListFragment.setLoadingAdVisible(false);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Task-list ticks do not check whether the page is resumed; only onFinish does.
        if (taskListFragment != null) {
            if (AdPlacementManager.INSTANCE.isReady("unlock")) {
                showForTaskList();
                cancel();
            }
            return;
        }
        FragmentActivity parentActivity = listFragment.getActivity();
        // List-page ticks are skipped while detached or not resumed, so no ad appears over another
        // screen.
        if(parentActivity == null || !listFragment.isResumed()) {
            return;
        }
        AdPlacementManager adManager = AdPlacementManager.INSTANCE;
        if (adManager.isReady("unlock")) {
            adManager.show("unlock", false, null);
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);

            ModuleListFragment.setLoadingAdVisible(listFragment, false);
            cancel();
        }
    }

    @Override
    public void onFinish() {
        if (taskListFragment != null) {
            if (!taskListFragment.isResumed()) {
                return;
            }
            if (AdPlacementManager.INSTANCE.isReady("unlock")) {
                showForTaskList();
            } else {
                taskListFragment.setLoadingAdVisible(false);
                ToastHelper.INSTANCE.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            }
            cancel();
            return;
        }
        // When the list page is not resumed at the end, the overlay is left as it is and no toast
        // is shown.
        if (!listFragment.isResumed()) {
            return;
        }

        ModuleListFragment.setLoadingAdVisible(listFragment, false);
        AdPlacementManager adManager = AdPlacementManager.INSTANCE;
        if (adManager.isReady("unlock")) {
            adManager.show("unlock", false, null);
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_SpecialCard_show", null, 2);
        } else {
            ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            StringUtils2.logEventWithParam("type", "Ad is not ready", EventTracker.COMPANION, "ErrorMessage_onCreate");
        }
        // The task-list and list-page branches both cancel after the final attempt, whether or not
        // an ad was shown.
        cancel();
    }
}
