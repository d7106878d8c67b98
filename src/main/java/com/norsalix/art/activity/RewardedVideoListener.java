/*
 * Handles AdPlacementManager rewarded-ad callbacks for one locked card, created per click by
 * TaskClickListener.showRewardedAd with a fresh shared flag. onRewarded sets the flag and records
 * that the special-card ad was shown. onRewardedVideoAdClosed hides the loading overlay and opens
 * the task only if the flag was set during this show. Unlike the AdMob listener, it logs nothing
 * and does not preload the next ad.
 */
package com.norsalix.art.activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixvonix.lib.AdCardRecord;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.SerializableBoolean;

public final class RewardedVideoListener implements RewardedVideoAdListener {

    public final ModuleEventDetailActivity activity;
    public final SerializableBoolean rewarded;
    public final String taskId;
    public final TaskClickListener listener;

    public RewardedVideoListener(final ModuleEventDetailActivity activity, final SerializableBoolean rewarded, final String taskId, final TaskClickListener listener) {
        this.activity = activity;
        this.rewarded = rewarded;
        this.taskId = taskId;
        this.listener = listener;
    }

    public void onRewardedVideoAdClosed() {
        ModuleEventDetailActivity.setLoadingAdVisible(this.activity, false);
        // A close without an earlier onRewarded leaves the card locked.
        if (this.rewarded.value) {
            this.activity.openTask(this.taskId);
        }
    }

    public void onRewardedVideoAdFailedToLoad(final int errorCode) {
    }

    public void onRewardedVideoAdLeftApplication() {
    }

    public void onRewardedVideoAdLoaded() {
    }

    public void onRewardedVideoAdOpened() {
    }

    public void onRewardedVideoCompleted() {
    }

    public void onRewardedVideoStarted() {
    }

    public void onRewarded(final RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        this.rewarded.value = true;
        this.listener.saveShownTaskId(this.taskId, false);
        AdCardRecord.recordAdShown("ad_special_card");
    }
}
