/*
 * Answers the RewardLoadingDialog that UgcTaskClickHandler.startUnlockFlow shows while no unlock
 * ad is ready. It asks the handler to request ads, reports readiness through isUnlockAdReady, runs
 * unlockTask when the dialog closes, and continues to the task with unlock requested when a reward
 * is earned. When the ad fails, it saves the task as pendingBrief and opens the promotion screen
 * with request code 102, so a RESULT_OK return makes UgcFragment.onActivityResult open the task.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.model.PaintingTaskBrief;

final class UnlockDialogListener implements RewardLoadingDialog.RewardAdListener {

    private final UgcTaskClickHandler handler;
    private final PaintingTaskBrief task;
    private final UgcFragment fragment;
    private final FragmentActivity activity;
    private final FragmentManager manager;

    UnlockDialogListener(
            UgcTaskClickHandler handler,
            PaintingTaskBrief task,
            UgcFragment fragment,
            FragmentActivity activity,
            FragmentManager manager
    ) {
        this.handler = handler;
        this.task = task;
        this.fragment = fragment;
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onAdRequested(
    ) {
        UgcTaskClickHandler.unlockByPurchase(handler);
    }

    @Override
    public boolean isAdLoaded(
    ) {
        return handler.isUnlockAdReady();
    }

    @Override
    public boolean isAdReady(
    ) {
        // Refreshes the diamond balance each time it is asked, then returns false.
        fragment.diamondViewModel.refresh();
        return false;
    }

    @Override
    public void onAdClosed(
    ) {
        handler.unlockTask(task);
    }

    @Override
    public void onRewardEarned(
    ) {
        UgcTaskClickHandler.handleTaskClickDefault(handler, task, false, 2);
    }

    @Override
    public void onAdFailed(
    ) {
        // Runs only while the fragment is added, because a fragment must be attached to start an
        // activity for result.
        if (fragment.isAdded()) {
            fragment.pendingBrief = task;
            fragment.startActivityForResult(
                    ChristmasPromotionActivity.Launcher.createIntent(
                            ChristmasPromotionActivity.launcher,
                            activity,
                            true,
                            false,
                            null,
                            false,
                            null,
                            "unlock_all",
                            56
                    ),
                    102
            );
        }
    }
}
