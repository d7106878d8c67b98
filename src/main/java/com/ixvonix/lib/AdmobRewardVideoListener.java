/*
 * Receives AdMob rewarded-video callbacks for one tapped task card and turns them into unlock
 * behaviour and analytics events. The reward callback sets the shared SerializableBoolean flag,
 * and the close callback reads that flag to decide whether to open the task through the list
 * fragment. The load, start and load-failure callbacks only log request or show events.
 * ModuleItemClickListener creates a fresh flag for each attempt, so a reward earned on one card
 * cannot open another.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class AdmobRewardVideoListener implements RewardedVideoAdListener {
    private final ModuleListFragment listFragment;
    private final Activity activity;
    private final SerializableBoolean rewarded;
    private final String taskId;
    private final ModuleItemClickListener clickListener;

    public AdmobRewardVideoListener(ModuleListFragment fragment, Activity activity, SerializableBoolean rewarded, String taskId, ModuleItemClickListener clickListener) {
        this.listFragment = fragment;
        this.activity = activity;
        this.rewarded = rewarded;
        this.taskId = taskId;
        this.clickListener = clickListener;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Only this callback sets the flag, so closing the ad without earning the reward leaves it
        // false and the task stays locked.
        rewarded.value = true;
        // With mayShow false, rememberShownTask writes no preference, so only the ad-shown record
        // for the current unlock placement is updated.
        clickListener.rememberShownTask(taskId, false);
        AdCardRecord.recordAdShown(clickListener.getUnlockPlacement());
        Analytics2.logEvent("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Finish");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The overlay is hidden and the next "unlock" ad is preloaded before branching, so both
        // rewarded and unrewarded closes leave the page ready for another tap.
        ModuleListFragment.setLoadingAdVisible(listFragment, false);
        AdManager.INSTANCE.preloadAds(activity, "unlock", PaintingTaskListFragment.adLocationUnlock);

        if (rewarded.value) {
            listFragment.openModule(taskId);
            Analytics2.logEvent("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Close_Rewarded");
        } else {
            Analytics2.logEvent("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        EventTracker.COMPANION.logEvent("RV_SpecialCard_Request", Analytics2.bundleOf("result", "fail", "adType", "admob"));
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        EventTracker.COMPANION.logEvent("RV_SpecialCard_Request", Analytics2.bundleOf("result", "success", "adType", "admob"));
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoStarted() {
        Analytics2.logEvent("adType", "admob", EventTracker.COMPANION, "RV_SpecialCard_Show");
    }
}
