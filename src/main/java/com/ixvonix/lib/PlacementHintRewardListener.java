package com.ixvonix.lib;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Listener of the "hint" rewarded placement on the painting screen: the reward adds hintAmount
 * hints; closing the ad after a reward shows the reward notice.
 */
public final class PlacementHintRewardListener implements RewardedVideoAdListener {
    public final PaintingTaskActivity activity;
    public final int hintAmount;

    public PlacementHintRewardListener(PaintingTaskActivity activity, int hintAmount) {
        this.activity = activity;
        this.hintAmount = hintAmount;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        activity.stopped = true;
        activity.hintRewardViewModel.addHints(hintAmount);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        activity.hideLoading();
        // Only a close after a reward shows the notice; the flag is cleared so it shows once.
        if (activity.stopped) {
            activity.rewardGranted = true;
            activity.stopped = false;
            PaintingTaskActivity.postRewardHints(activity, hintAmount);
        }
        activity.loadHintAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }
}
