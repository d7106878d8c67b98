/*
 * Reacts to rewarded video ad events for a hint in the coin store dialog and logs each stage to
 * analytics. When the reward arrives, it sets the dialog's isAdRequested flag and adds hintType
 * diamonds. On close it hides the dialog's loading state and requests a new rewarded ad. The flag
 * then decides whether the added diamonds are shown and which close event is logged, and it is
 * reset so the next ad starts from false.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HintRewardedAdListener implements RewardedVideoAdListener {
    public final FragmentActivity tracker;
    public final CoinStoreDialog owner;
    public final int hintType;

    public HintRewardedAdListener(CoinStoreDialog owner, FragmentActivity tracker, int hintType) {
        this.owner = owner;
        this.tracker = tracker;
        this.hintType = hintType;
    }

    public void onRewardedVideoAdLoaded() {
        EventTracker.COMPANION.logEvent("RV_Hint_Request", Analytics2.params("result", "success", "adType", "admob"));
    }

    public void onRewardedVideoAdOpened() {
    }

    public void onRewardedVideoStarted() {
        Analytics2.logParamEvent("adType", "admob", EventTracker.COMPANION, "RV_Hint_Show");
    }

    public void onRewardedVideoAdLeftApplication() {
    }

    public void onRewardedVideoAdFailedToLoad(int i) {
        EventTracker.COMPANION.logEvent("RV_Hint_Request", Analytics2.params("result", "fail", "adType", "admob"));
    }

    public void onRewardedVideoCompleted() {
    }

    public void onRewarded(RewardItem rewardItem) {
        // Throws if the reward item passed in is null.
        Intrinsics.checkParameterIsNotNull(rewardItem, "rewardItem");
        // Set before crediting, so onRewardedVideoAdClosed can tell a rewarded close from one
        // without a reward.
        this.owner.isAdRequested = true;
        DiamondViewModel diamondViewModel = this.owner.diamondViewModel;
        if (diamondViewModel != null) {
            diamondViewModel.addDiamonds(this.hintType);
            Analytics2.logParamEvent("adType", "admob", EventTracker.COMPANION, "RV_Hint_Finish");
            return;
        }
        // Reached only when diamondViewModel is null, and throws rather than skipping the reward
        // without notice.
        Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
    }

    public void onRewardedVideoAdClosed() {
        CoinStoreDialog.hideAdLoading(this.owner);
        // Loads the next hint ad right away, so another can be shown after this one closes.
        AdUtils.Holder.INSTANCE.loadRewardedAd(this.tracker, AdManager.getAdIdByName("admob_reward_ad_get_hint"), false);
        if (this.owner.isAdRequested) {
            this.owner.isAdRequested = false;
            CoinStoreDialog.showAddedDiamonds(this.owner, this.hintType);
            Analytics2.logParamEvent("adType", "admob", EventTracker.COMPANION, "RV_Hint_Close_Rewarded");
            return;
        }
        Analytics2.logParamEvent("adType", "admob", EventTracker.COMPANION, "RV_Hint_Close_No_Rewarded");
    }
}
