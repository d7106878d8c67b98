package com.ixvonix.lib;

import com.free.jigsaw.puzzles.games.halloween.R;

/**
 * Listener of the hint store dialog (the reward-loading dialog of type "hint_store") opened from a
 * store's hint item while the hint ad is not ready: it starts the hint ad for the item, reports
 * whether it is ready, and grants five hints for a reward.
 */
public final class HintStoreListener implements RewardLoadingDialog.RewardAdListener {
    public final HintRewardBaseActivity activity;
    public final Object tag;

    public HintStoreListener(HintRewardBaseActivity activity, Object tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public boolean isAdLoaded() {
        return activity.isHintUnlocked();
    }

    @Override
    public boolean isAdReady() {
        return activity.isHintUnlocked();
    }

    @Override
    public void onAdClosed() {
        activity.hideHintLoading();
    }

    @Override
    public void onAdFailed() {
        ToastHelper.Companion.makeText(activity, R.string.toast_message_reward_fail, 0).show();
    }

    @Override
    public void onAdRequested() {
        if (!(tag instanceof HintItem)) {
            return;
        }
        if (AdManager.INSTANCE.isMaxAdPos("hint")) {
            activity.showRewardedHintAd((HintItem) tag);
        } else {
            activity.requestRewardedHintAd((HintItem) tag);
        }
    }

    @Override
    public void onRewardEarned() {
        activity.rewardGranted = true;
        activity.getHintRewardViewModel().addHints(5);
        activity.grantHints(5);
    }
}
