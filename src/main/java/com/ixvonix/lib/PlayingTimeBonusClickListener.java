/*
 * Click handler for the coin-bonus button on the playing-time finish screen that starts a rewarded
 * ad flow and logs the tap.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayingTimeBonusClickListener implements View.OnClickListener {
    public final PlayingTimeTaskFinishActivity activity;

    public PlayingTimeBonusClickListener(PlayingTimeTaskFinishActivity playingTimeTaskFinishActivity) {
        this.activity = playingTimeTaskFinishActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayingTimeTaskFinishActivity activity2 = this.activity;
        PlayingTimeTaskFinishActivity playingTimeTaskFinishActivity = PlayingTimeTaskFinishActivity.COMPANION;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "useHWIAP");
        // When playing_time is a max ad position the ad goes through AdPlacementManager; otherwise
        // the activity's own showRewardedAd takes over.
        if (AdManager.INSTANCE.isMaxAdPos("playing_time")) {
            PlayingTimeAdListener playingTimeAdListener = new PlayingTimeAdListener(activity2);
            AdPlacementManager adPlacementManager = AdPlacementManager.INSTANCE;
            // A ready ad is shown at once after its listener is registered, and the showing is
            // recorded under ad_hint in AdCardRecord. Otherwise a load starts, the same listener
            // is registered, the reward timer is started and a loading state is shown.
            if (adPlacementManager.isReady("playing_time")) {
                adPlacementManager.addListener("playing_time", playingTimeAdListener);
                AdHelper.showAd(adPlacementManager, "playing_time", true, null, 4, null);
                AdCardRecord adShowLimiter = AdCardRecord.INSTANCE;
                AdCardRecord.recordAdShown("ad_hint");
            } else {
                AdHelper.loadAd(adPlacementManager, activity2, "playing_time", false, true, 4, null);
                adPlacementManager.addListener("playing_time", playingTimeAdListener);
                activity2.rewardTimer.start();
                activity2.showLoadingAd();
            }
        } else {
            activity2.showRewardedAd();
        }
        // Logged on every tap, whichever path was taken above.
        StringUtils2.logEventWithParam("button", "double", EventTracker.COMPANION, "TimeSpend_CoinBonus_onClick");
    }
}
