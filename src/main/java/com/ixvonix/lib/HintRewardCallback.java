/*
 * Rewarded-ad callback for the hint ad in the painting task screen. Earning the reward adds hints
 * through the view model and sets the activity's stopped flag. On close, a set flag is turned into
 * rewardGranted, cleared, and answered with a posted notification runnable. Every close hides
 * loading and loads the next hint ad.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.norsalix.art.activity.PaintingTaskActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HintRewardCallback extends RewardedAdCallback {

    public final PaintingTaskActivity activity;
    public final int hintIndex;

    public HintRewardCallback(PaintingTaskActivity activity, int hintIndex) {
        this.activity = activity;
        this.hintIndex = hintIndex;
    }

    @Override
    public void onRewardedAdClosed() {
        RewardAdManager.INSTANCE.onAdClosed("hint");
        this.activity.hideLoading();
        PaintingTaskActivity activity = this.activity;
        // The stopped flag carries the earned-reward signal from onUserEarnedReward to here, so
        // closing without earning skips the grant and notification.
        if (activity.stopped) {
            activity.rewardGranted = true;
            activity.stopped = false;
            int hintIndex = this.hintIndex;
            activity.handler.post(new RewardNotifyRunnable(activity, hintIndex));
        }
        this.activity.loadHintAd();
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
    }

    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        Intrinsics.checkNotNullParameter(reward, "reward");
        PaintingTaskActivity activity = this.activity;
        activity.stopped = true;
        RewardHintViewModel viewModel = activity.hintRewardViewModel;
        // A view model that was never assigned throws an uninitialized-property error, and no
        // hints are added.
        if (viewModel != null) {
            viewModel.addHints(this.hintIndex);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
            throw null;
        }
    }
}
