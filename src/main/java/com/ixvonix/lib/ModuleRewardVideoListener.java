/*
 * Unlocks one task from the module list with a rewarded video. The rewarded holder is shared
 * between two callbacks: onRewarded sets it, remembers the task through the click listener and
 * counts the ad on its unlock placement, and onRewardedVideoAdClosed reads it to decide whether to
 * open the task.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * AdPlacementManager callbacks for unlocking one task (moved from RewardVideoListener.2.java,
 * which cannot compile under its file name). The task opens only after a reward was
 * earned and the ad is closed.
 */
public final class ModuleRewardVideoListener implements RewardedVideoAdListener {
    private final ModuleListFragment listFragment;
    private final Activity activity;
    /**
     * A mutable holder passed in by the caller, so the flag outlives a single callback and is read
     * when the ad closes.
     */
    private final SerializableBoolean rewarded;
    private final String taskId;
    private final ModuleItemClickListener clickListener;

    public ModuleRewardVideoListener(ModuleListFragment fragment, Activity activity, SerializableBoolean rewarded, String taskId, ModuleItemClickListener clickListener) {
        this.listFragment = fragment;
        this.activity = activity;
        this.rewarded = rewarded;
        this.taskId = taskId;
        this.clickListener = clickListener;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        rewarded.value = true;
        clickListener.rememberShownTask(taskId, false);
        AdCardRecord.recordAdShown(clickListener.getUnlockPlacement());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        ModuleListFragment.setLoadingAdVisible(listFragment, false);
        // Loads the next "unlock" ad on every close, rewarded or not, before the task may open.
        AdPlacementManager.INSTANCE.load(activity, "unlock", false, false);

        if (rewarded.value) {
            listFragment.openModule(taskId);
        }
    }

    /**
     * Only the reward and close events matter here; the other callbacks change nothing.
     */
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
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

}
