/*
 * Receives the callbacks of the "unlock" rewarded placement for one unlock attempt and opens the
 * painting task after a rewarded close. Only the reward and close callbacks have bodies. They
 * share a flag created for each attempt, so the task opens only if onRewarded came first. Unlike
 * the AdMob listener, it logs no analytics.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.model.DailyItem;

public final class RewardedAdCloseListener implements RewardedVideoAdListener {

    public final DailyListFragment fragment;
    /**
     * Set by onRewarded and read when the ad closes.
     */
    public final SerializableBoolean rewarded;
    public final String taskId;
    public final DailyItem dailyItem;
    public final DailyItemListener listener;

    public RewardedAdCloseListener(DailyListFragment fragment, SerializableBoolean rewarded, String taskId, DailyItem dailyItem, DailyItemListener listener) {
        this.fragment = fragment;
        this.rewarded = rewarded;
        this.taskId = taskId;
        this.dailyItem = dailyItem;
        this.listener = listener;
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
        DailyListFragment.setLoadingAdVisible(fragment, false);
        // A close without a reward hides the overlay and leaves the task locked.
        if (rewarded.value) {
            AdCardRecord.recordAdShown("ad_special_card");
            fragment.openPaintingTask(taskId, dailyItem);
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Must come before the close callback for the task to open.
        rewarded.value = true;
        listener.saveShownTask(taskId, false);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
