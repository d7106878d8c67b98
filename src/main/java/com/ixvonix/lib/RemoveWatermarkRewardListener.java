/*
 * Handles rewarded-video events for the finished-task screen. When the reward is granted, it hides
 * the watermark image and launches UnlockPaintingCoroutine for the shown task brief's id. It then
 * sets the activity's hasPendingAction flag. A failed ad load shows a retry toast, and the other
 * callbacks do nothing.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Reward listener for removing an image's watermark.
 */
public final class RemoveWatermarkRewardListener implements RewardedVideoAdListener {

    public final TaskFinishedWithRecommendListActivity activity;

    public RemoveWatermarkRewardListener(TaskFinishedWithRecommendListActivity activity) {
        super();
        this.activity = activity;
    }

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
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Hide watermark.
        ImageView imageView = activity.watermarkImage;
        // A missing watermark view is skipped, not treated as an error, and the remaining steps
        // still run.
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        PaintingTaskBrief taskBrief = activity.taskBrief;
        // With no task brief or no id nothing is launched, but hasPendingAction is still set
        // below.
        if (taskBrief != null) {
            String id = taskBrief.getId();
            if (id != null) {
                // Started in IoSchedulerProvider.instance's scope on the main dispatcher with
                // default start, so it is queued rather than run inline here; it marks the brief's
                // resource deleted.
                BuildersKt.launch(IoSchedulerProvider.instance, Dispatchers.getMain(), CoroutineStart.DEFAULT, new UnlockPaintingCoroutine(id, null));
            }
        }
        activity.hasPendingAction = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The error code i is ignored; every load failure shows the same toast.
        ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail_try_again, 0).show();
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
