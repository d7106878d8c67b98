package com.ixvonix.lib;

import com.norsalix.art.activity.JigsawTaskActivity;

/**
 * Listener of the reward-loading dialog opened from the puzzle screen's hint button when no hints
 * are left (HintClickListener): it loads the hint ad, reports whether one is ready, and grants
 * five hints for a reward. With no ad filled, the dialog ends in its own failure toast.
 */
public class DialogListener implements RewardLoadingDialog.RewardAdListener {
    public final JigsawTaskActivity activity;

    public DialogListener(JigsawTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAdLoaded() {
        return activity.canShowHintAd();
    }

    @Override
    public boolean isAdReady() {
        return activity.canShowHintAd();
    }

    @Override
    public void onAdClosed() {
        activity.hideLoading();
    }

    @Override
    public void onAdFailed() {
        ToastHelper.Companion.makeText(activity, com.free.jigsaw.puzzles.games.halloween.R.string.toast_message_reward_fail, 0).show();
    }

    @Override
    public void onAdRequested() {
        activity.loadHintAd();
    }

    @Override
    public void onRewardEarned() {
        activity.hintAdPending = true;
        activity.hintRewardViewModel.addHints(5);
        activity.addHintReward(5);
    }
}
