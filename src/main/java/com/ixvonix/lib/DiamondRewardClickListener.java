/*
 * Click handler for the double-rewards button in the reward window of DiamondRewardFinishActivity.
 * When AdManager.isMaxAdPos reports true for "daily_quest", it serves an ad through the "hint"
 * placement. If that ad is ready it is shown at once; otherwise it is loaded while the activity's
 * hint timer and loading view run. When the check is false, the activity's own showRewardAd runs
 * instead. The click is logged after whichever path ran.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.activity.DiamondRewardFinishActivity;

public final class DiamondRewardClickListener implements View.OnClickListener {
    public final DiamondRewardFinishActivity activity;

    @Override
    public final void onClick(View view) {
        DiamondRewardFinishActivity activity = this.activity;
        DiamondRewardFinishActivity.Companion companion = DiamondRewardFinishActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean useHWIAP = false;
        Intrinsics.checkNotNullExpressionValue(Boolean.valueOf(useHWIAP), "useHWIAP");
        if (AdManager.INSTANCE.isMaxAdPos("daily_quest")) {
            DiamondRewardAdListener adListener = new DiamondRewardAdListener(activity);
            AdPlacementManager adPlacementManager = AdPlacementManager.INSTANCE;
            // Both branches register the same DiamondRewardAdListener on "hint", so the activity
            // hears back whether the ad was ready or had to load first.
            if (adPlacementManager.isReady("hint")) {
                adPlacementManager.addListener("hint", adListener);
                AdHelper.showAd(adPlacementManager, "hint", true, null, 4, null);
            } else {
                AdHelper.loadAd(adPlacementManager, activity, "hint", false, true, 4, null);
                adPlacementManager.addListener("hint", adListener);
                activity.hintTimer.start();
                activity.showLoadingAd();
            }
        } else {
            activity.showRewardAd();
        }
        StringUtils2.logClickEvent("btn", "double rewards", EventTracker.COMPANION, Intrinsics.stringPlus(activity.eventPrefix, "_RewardsWindow_onClick"));
    }

    public DiamondRewardClickListener(DiamondRewardFinishActivity diamondRewardFinishActivity) {
        this.activity = diamondRewardFinishActivity;
    }
}
