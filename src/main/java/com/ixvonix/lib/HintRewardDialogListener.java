package com.ixvonix.lib;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Listener of the reward-loading dialog opened from the painting screen's hint button when no
 * hints are left: it loads the hint ad, reports whether it is ready, and grants five hints for a
 * reward.
 */
public final class HintRewardDialogListener implements RewardLoadingDialog.RewardAdListener {
    public final PaintingTaskActivity activity;

    public HintRewardDialogListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAdLoaded() {
        return activity.isHintAdReady();
    }

    @Override
    public boolean isAdReady() {
        return activity.isHintAdReady();
    }

    @Override
    public void onAdClosed() {
        activity.hideLoading();
    }

    @Override
    public void onAdFailed() {
        ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, 0).show();
    }

    @Override
    public void onAdRequested() {
        activity.loadHintAd();
    }

    @Override
    public void onRewardEarned() {
        activity.rewardGranted = true;
        activity.hintRewardViewModel.addHints(5);
        activity.rewardHints(5);
    }
}
