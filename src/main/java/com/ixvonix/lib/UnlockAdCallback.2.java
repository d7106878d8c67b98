package com.ixvonix.lib;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reward-ad listener for unlocking one painting brief from search.
 */
public final class UnlockAdCallback implements RewardLoadingDialog.RewardAdListener {
    public final SearchActivity activity;
    public final PaintingTaskBrief brief;
    public final SearchActivity context;
    public final FragmentManager fragmentManager;

    public UnlockAdCallback(SearchActivity activity, PaintingTaskBrief brief, SearchActivity context, FragmentManager fragmentManager) {
        this.activity = activity;
        this.brief = brief;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public boolean isAdLoaded() {
        return SearchActivity.isUnlocked(this.activity);
    }

    @Override
    public boolean isAdReady() {
        DiamondViewModel diamondViewModel = this.activity.diamondViewModel;
        // diamondViewModel must be set before this is called, or it throws.
        if (diamondViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
            throw null;
        }
        DiamondBalance diamondBalance = DiamondBalance.INSTANCE;
        diamondViewModel.refresh();
        // Always returns false, after the diamond balance refresh.
        return false;
    }

    @Override
    public void onAdClosed() {
        int flag = BillingFeatureFlags.flags;
        Intrinsics.areEqual(Boolean.FALSE, "useHWIAP");
        // The reward is granted through rewarded video for Max placements and through the AdMob
        // reward path otherwise.
        if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
            SearchActivity searchActivity = this.activity;
            searchActivity.unlockWithRewardedVideo(searchActivity, this.brief.getId());
        } else {
            SearchActivity searchActivity = this.activity;
            searchActivity.unlockWithAdmobReward(searchActivity, this.brief.getId());
        }
    }

    @Override
    public void onAdFailed() {
        // The task id is stored before the promotion screen opens with request code 104.
        this.activity.pendingTaskId = this.brief.getId();
        this.activity.startActivityForResult(ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, this.context, true, false, null, false, null, "unlock_all", 56), 104);
    }

    @Override
    public void onAdRequested() {
        Intrinsics.areEqual(Boolean.FALSE, "useHWIAP");
        // Max placements show the rewarded ad now; other placements only preload ads with the list
        // fragment's shared callback.
        if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
            PreferenceUtils.showRewardedAd(AdPlacementManager.INSTANCE, this.activity, "unlock", false, false, 12, null);
        } else {
            SearchActivity searchActivity = this.activity;
            PaintingTaskListFragment paintingTaskListFragment = PaintingTaskListFragment.Companion;
            AdManager.INSTANCE.preloadAds(searchActivity, "unlock", PaintingTaskListFragment.adCallback);
        }
    }

    @Override
    public void onRewardEarned() {
        this.activity.openTask(this.brief.getId());
    }
}
