package com.ixvonix.lib;

import com.norsalix.art.activity.JigsawTaskActivity;

/**
 * Listener of the reward-loading dialog opened by the edge-first button when no edge-first hint is
 * left (EdgeFirstHintClickListener): it loads the hint ad, reports whether one is ready and, for a
 * reward, adds one edge-first hint (the player then switches the mode on with it).
 */
public final class EdgeFirstRewardListener implements RewardLoadingDialog.RewardAdListener {
    public final JigsawTaskActivity activity;

    public EdgeFirstRewardListener(JigsawTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAdLoaded() {
        return activity.isRewardAdLoaded();
    }

    @Override
    public boolean isAdReady() {
        return activity.isRewardAdLoaded();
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
        activity.edgeFirstViewModel.increment(1);
    }
}
