/*
 * Chooses between two rewarded-ad paths by AdManager.isMaxAdPos("hint"). One uses the placement
 * ads of RewardAdManager and AdPlacementManager; the other uses the activity's legacy rewarded
 * video through AdUtils. On either path a ready ad shows at once and is recorded. Otherwise a load
 * starts, the store's matching timer starts and the loading state shows.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The "watch an ad" tile of the diamond store: 10 diamonds for a rewarded "hint" ad. A ready ad
 * shows at once; otherwise one is loaded and the store's timer shows it when it arrives.
 */
public final class AdDiamondClickListener implements View.OnClickListener {
    public static final int AD_DIAMONDS = 10;

    public final CoinStoreDialog dialog;

    public AdDiamondClickListener(CoinStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = dialog.getActivity();
        // A dialog with no activity has nothing to show an ad on.
        if (activity == null) {
            return;
        }
        AdManager.INSTANCE.isAdBlocked("hint");
        if (AdManager.INSTANCE.isMaxAdPos("hint")) {
            RewardAdManager ads = RewardAdManager.INSTANCE;
            if (ads.isAdReady("hint")) {
                ads.showAd(activity, "hint", true, new CoinStoreAdCallback(dialog, AD_DIAMONDS));
                AdCardRecord.recordAdShown("ad_hint");
            } else {
                AdPlacementManager.INSTANCE.load(activity, "hint", false, true);
                // The timer gets the reward before it starts, so the ad it shows later still pays
                // 10.
                dialog.diamondAdTimer.rewardAmount = AD_DIAMONDS;
                dialog.diamondAdTimer.start();
                dialog.showAdLoading();
            }
        } else {
            AdUtils ads = AdUtils.Holder.INSTANCE;
            // The listener is set before the check and the load, so it hears the load that follows
            // as well as the show.
            ads.setRewardedAdListener(activity, new RewardedAdListener4(dialog, AD_DIAMONDS), true);
            if (ads.isRewardedAdLoaded(activity)) {
                AdManager.INSTANCE.showRewardAd(activity, "hint", true);
                AdCardRecord.recordAdShown("ad_hint");
            } else {
                ads.loadRewardedAd(activity, AdManager.getAdIdByName("admob_reward_ad_get_hint"), true);
                dialog.hintAdTimer.start();
                dialog.showAdLoading();
            }
        }
    }
}
