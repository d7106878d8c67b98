/*
 * Listens to a rewarded video for one task, shown on the "unlock" placement by
 * UgcTaskClickHandler.unlockWithRewardedVideo. Reward and close arrive as separate callbacks, so
 * onRewarded sets a shared SerializableBoolean and onRewardedVideoAdClosed reads it. Only a close
 * after a reward counts the ad and continues to the task. Every close hides the loading-ad view
 * and requests the next unlock ad.
 */
package com.ixvonix.lib;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

final class RewardVideoListener implements RewardedVideoAdListener {

    private final UgcFragment fragment;
    private final Activity activity;
    private final SerializableBoolean rewardFlag;
    private final UgcTaskClickHandler handler;
    private final PaintingTaskBrief task;

    RewardVideoListener(
            UgcFragment fragment,
            Activity activity,
            SerializableBoolean rewardFlag,
            UgcTaskClickHandler handler,
            PaintingTaskBrief task
    ) {
        this.fragment = fragment;
        this.activity = activity;
        this.rewardFlag = rewardFlag;
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void onRewardedVideoAdLoaded(
    ) {
    }

    @Override
    public void onRewardedVideoAdOpened(
    ) {
    }

    @Override
    public void onRewardedVideoStarted(
    ) {
    }

    @Override
    public void onRewardedVideoAdClosed(
    ) {
        UgcFragment.setLoadingAdVisible(fragment, false);
        AdHelper.loadAd(
                AdPlacementManager.INSTANCE,
                activity,
                "unlock",
                false,
                false,
                12,
                null
        );
        // A close without a reward leaves the task where it was. With mask 2,
        // handleTaskClickDefault passes shouldUnlock as true, which leads to the template chooser
        // unless the task is processing.
        if (rewardFlag.value) {
            AdCardRecord.recordAdShown("ad_unlock_ugc");
            UgcTaskClickHandler.handleTaskClickDefault(handler, task, false, 2);
        }
    }

    @Override
    public void onRewarded(
            @NonNull RewardItem rewardItem
    ) {
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        rewardFlag.value = true;
        handler.markTaskUnlocked(task.getId(), false);
    }

    @Override
    public void onRewardedVideoAdLeftApplication(
    ) {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(
            int errorCode
    ) {
    }

    @Override
    public void onRewardedVideoCompleted(
    ) {
    }
}
