/*
 * Connects the RewardLoadingDialog shown by TaskClickListener.onTaskClick to one locked task.
 * Readiness comes from the listener's isUnlockReady. Ad requests go to whichever backend
 * isMaxAdPos("unlock") picks, and onAdClosed hands over to showRewardedAd or showAdmobRewarded. On
 * failure the task id goes into pendingTaskId and the promotion screen starts with request code
 * 104, which ModuleEventDetailActivity.onActivityResult uses to open that task on a RESULT_OK
 * return.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdPlacementManager;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.PaintingTaskListFragment;
import com.ixvonix.lib.PreferenceUtils;
import com.ixvonix.lib.RewardLoadingDialog;
import com.norsalix.art.model.PaintingTaskBrief;

public final class UnlockDialogListener implements RewardLoadingDialog.RewardAdListener {

    public final ModuleEventDetailActivity activity;
    public final TaskClickListener listener;
    public final PaintingTaskBrief task;
    public final FragmentManager fragmentManager;

    public UnlockDialogListener(ModuleEventDetailActivity activity, TaskClickListener listener, PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.listener = listener;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public boolean isAdLoaded() {
        return this.listener.isUnlockReady();
    }

    @Override
    public boolean isAdReady() {
        // Always answers false, after asking the diamond model, when present, to refresh its
        // count.
        DiamondViewModel diamondViewModel = this.activity.diamondViewModel;
        if (diamondViewModel != null) {
            diamondViewModel.refresh();
        }
        return false;
    }

    @Override
    public void onAdClosed() {
        if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
            this.listener.showRewardedAd(this.activity, this.task.getId());
        } else {
            this.listener.showAdmobRewarded(this.activity, this.task.getId());
        }
    }

    @Override
    public void onAdFailed() {
        // The id must be stored before the launch, because onActivityResult reads it when the
        // promotion screen returns.
        this.activity.pendingTaskId = this.task.getId();
        ComponentActivity hostActivity = this.activity;
        hostActivity.startActivityForResult(ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, hostActivity, true,
                false, null, false, null, "unlock_all", 56), 104);
    }

    @Override
    public void onAdRequested() {
        AdManager adManager = AdManager.INSTANCE;
        if (adManager.isMaxAdPos("unlock")) {
            AdPlacementManager.INSTANCE.load(this.activity, "unlock", false, false);
        } else {
            adManager.preloadAds(this.activity, "unlock", PaintingTaskListFragment.adLocationUnlock);
        }
    }

    @Override
    public void onRewardEarned() {
        // Goes through openTask, so an id already in openedTaskIds is not opened again.
        this.activity.openTask(this.task.getId());
    }
}
