/*
 * Handles a click on the coin bonus double button. When AdManager allows the coin_bonus position,
 * a CoinBonusRewardListener for the activity is registered with AdPlacementManager. If an ad is
 * ready it is shown right away and recorded. If not, a load starts while the activity starts its
 * coin reward timer and shows a loading state. Otherwise the activity shows its own coin bonus ad.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.CoinBonusActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CoinBonusClickListener implements View.OnClickListener {
   public final CoinBonusActivity activity;

   public CoinBonusClickListener(CoinBonusActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      CoinBonusActivity activity = this.activity;
      CoinBonusActivity.Companion instance = CoinBonusActivity.Companion;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "useHWIAP");
      if (AdManager.INSTANCE.isMaxAdPos("coin_bonus")) {
         CoinBonusRewardListener rewardListener = new CoinBonusRewardListener(activity);
         AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
         // The ready branch shows the ad, records "ad_coin_bonus" with AdCardRecord and logs a
         // show event.
         if (placementManager.isReady("coin_bonus")) {
            // The listener is registered before showAd, so it is in place for anything the show
            // reports.
            placementManager.addListener("coin_bonus", rewardListener);
            AdHelper.showAd(placementManager, "coin_bonus", true, null, 4, null);
            AdCardRecord limiter = AdCardRecord.INSTANCE;
            AdCardRecord.recordAdShown("ad_coin_bonus");
            EventTracker.Companion.logEventDefault(EventTracker.COMPANION, "RewardVideo_CoinBonus_show", null, 2);
         } else {
            // In this branch the listener is added right after the load request, so it receives
            // the load outcome.
            AdHelper.loadAd(placementManager, activity, "coin_bonus", false, true, 4, null);
            placementManager.addListener("coin_bonus", rewardListener);
            activity.getCoinRewardTimer().start();
            activity.showLoadingAd();
         }
      } else {
         activity.showCoinBonusAd();
      }

      // The click is logged on every path, with the piece count as size.
      EventTracker.Companion tracker = EventTracker.COMPANION;
      Bundle bundle = StringUtils2.bundleOf("button", "double");
      // jigsawPieces is a static on CoinBonusActivity and is read at click time, not when the
      // listener was built.
      bundle.putInt("size", CoinBonusActivity.jigsawPieces);
      tracker.logEvent("TaskFinishedActivity_CoinBonus_onClick", bundle);
   }
}
