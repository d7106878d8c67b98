package com.ixvonix.lib;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Rewarded ad of the diamond store: the diamonds are granted when the reward is earned and shown
 * as "+amount" when the ad closes; closing early grants nothing.
 */
public final class CoinStoreAdCallback extends RewardedAdCallback {
    public final CoinStoreDialog dialog;
    public final int amount;

    public CoinStoreAdCallback(CoinStoreDialog dialog, int amount) {
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        dialog.isAdRequested = true;
        if (dialog.diamondViewModel != null) {
            dialog.diamondViewModel.addDiamonds(amount);
        }
    }

    @Override
    public void onRewardedAdClosed() {
        RewardAdManager.INSTANCE.onAdClosed("hint");
        CoinStoreDialog.hideAdLoading(dialog);
        if (dialog.isAdRequested) {
            dialog.isAdRequested = false;
            CoinStoreDialog.showAddedDiamonds(dialog, amount);
        }
    }
}
