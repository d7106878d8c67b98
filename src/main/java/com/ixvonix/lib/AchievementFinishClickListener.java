/*
 * Handles a tap on the achievement screen's double-reward button. When AdManager flags the
 * "achievement" placement, it shows a rewarded ad if one is ready or starts loading one; otherwise
 * it uses the activity's own showRewardAd path. In every case it then logs a click event that
 * names the badge.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.AchievementFinishActivity;
import com.norsalix.art.model.Achievement;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementFinishClickListener implements View.OnClickListener {
    public final AchievementFinishActivity activity;
    public AchievementFinishClickListener(AchievementFinishActivity achievementFinishActivity) {
        this.activity = achievementFinishActivity;
    }
    @Override
    public final void onClick(View view) {
        AchievementFinishActivity achievementFinishActivity = this.activity;
        AchievementFinishActivity.Companion achievementFinishActivity2 = AchievementFinishActivity.Companion;
        Intrinsics.checkNotNullParameter(achievementFinishActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "useHWIAP");
        // Only placements accepted by isMaxAdPos go through AdPlacementManager; every other case
        // is handed to the activity's showRewardAd.
        if (AdManager.INSTANCE.isMaxAdPos("achievement")) {
            AchievementRewardListener achievementRewardListener = new AchievementRewardListener(achievementFinishActivity);
            AdPlacementManager rewardedAdManager = AdPlacementManager.INSTANCE;
            if (rewardedAdManager.isReady("achievement")) {
                // The reward listener is attached before showAd, so it is already registered when
                // the ad starts.
                rewardedAdManager.addListener("achievement", achievementRewardListener);
                AdHelper.showAd(rewardedAdManager, "achievement", true, null, 4, null);
                AdCardRecord adShowLimiter = AdCardRecord.INSTANCE;
                AdCardRecord.recordAdShown("ad_hint");
                EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "RewardVideo_Honor_show", null, 2);
            } else {
                // With no ad ready, a load is started and the same listener is registered, and the
                // activity's rewardTimer and loading view start so the user sees progress while
                // waiting.
                AdHelper.loadAd(rewardedAdManager, achievementFinishActivity, "achievement", false, true, 4, null);
                rewardedAdManager.addListener("achievement", achievementRewardListener);
                achievementFinishActivity.rewardTimer.start();
                achievementFinishActivity.showLoadingAd();
            }
        } else {
            achievementFinishActivity.showRewardAd();
        }
        EventTracker.Companion companion = EventTracker.COMPANION;
        Bundle bundle = new Bundle();
        Achievement achievement = achievementFinishActivity.achievement;
        // The activity's achievement must be set before any click; a null value throws here and no
        // event is logged.
        Intrinsics.checkNotNull(achievement);
        // The badge parameter holds the resolved title string, not the resource id.
        bundle.putString("badge", PreferenceUtils.getString(achievementFinishActivity, achievement.getTitleResId()));
        companion.logEvent("HonorAnimation_Double_onClick", bundle);
    }
}
