/*
 * Handles a rewarded video ad for the coin store dialog. onRewarded adds requestCode diamonds and
 * sets the dialog's isAdRequested flag. onRewardedVideoAdClosed hides the loading view and, if the
 * flag is set, clears it and shows the added amount. A close after a reward therefore shows the
 * amount once, and a close without a reward only hides the loading view.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdListener4 implements RewardedVideoAdListener {

    public final CoinStoreDialog viewModel;

    /**
     * Passed both to addDiamonds and to showAddedDiamonds.
     */
    public final int requestCode;

    public RewardedAdListener4(CoinStoreDialog viewModel, int requestCode) {
        this.viewModel = viewModel;
        this.requestCode = requestCode;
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
        CoinStoreDialog.hideAdLoading(viewModel);
        if (viewModel.isAdRequested){
            Objects.requireNonNull(viewModel);
            viewModel.isAdRequested = false;
            CoinStoreDialog.showAddedDiamonds(viewModel, requestCode);
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Intrinsics.checkNotNullParameter(reward, "rewardItem");
        viewModel.isAdRequested = true;
        DiamondViewModel diamondViewModel = viewModel.diamondViewModel;
        // An unset diamondViewModel throws Kotlin's uninitialized-property exception, and by then
        // isAdRequested has already been set to true.
        if (diamondViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
            throw null;
        }
        diamondViewModel.addDiamonds(requestCode);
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
