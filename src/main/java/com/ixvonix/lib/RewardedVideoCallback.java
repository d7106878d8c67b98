/*
 * Rewarded-video listener for the jigsaw screen. onRewarded credits the reward at once and sets
 * the activity's rewardEarned flag. onRewardedVideoAdClosed hides the loading view and turns an
 * earned reward into a pending one. The placement picks the target: for "hint_reward_edge_first"
 * the edge-first view model gets increment(itemIndex). Any other placement calls
 * addHints(itemIndex) and, on close, posts a section update for itemIndex.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norsalix.art.activity.JigsawTaskActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedVideoCallback implements RewardedVideoAdListener {
    public final JigsawTaskActivity activity;
    public final String placement;
    public final int itemIndex;

    public RewardedVideoCallback(JigsawTaskActivity activity, String placement, int itemIndex) {
        this.activity = activity;
        this.placement = placement;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        // Set before crediting so that the close callback can tell an earned reward from an ad
        // closed without one.
        activity.rewardEarned = true;
        if (Intrinsics.areEqual(placement, "hint_reward_edge_first")) {
            EdgeFirstViewModel edgeFirstCountViewModel = activity.edgeFirstViewModel;
            if (edgeFirstCountViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("edgeFirstViewModel");
                throw null;
            }
            // Throws above, before crediting anything, if the view model was never assigned.
            edgeFirstCountViewModel.increment(itemIndex);
        } else {
            RewardHintViewModel rewardHintViewModel = activity.hintRewardViewModel;
            if (rewardHintViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
                throw null;
            }
            rewardHintViewModel.addHints(itemIndex);
        }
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
        JigsawTaskActivity.hideLoadingView(activity);
        JigsawTaskActivity activity2 = activity;
        // Only an earned reward becomes pending. Clearing rewardEarned stops a later close from
        // counting the same reward twice.
        if (activity2.rewardEarned) {
            activity2.rewardPending = true;
            activity2.rewardEarned = false;
            if (!Intrinsics.areEqual(placement, "hint_reward_edge_first")) {
                JigsawTaskActivity.postSectionUpdate(activity, itemIndex);
            }
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }
}
