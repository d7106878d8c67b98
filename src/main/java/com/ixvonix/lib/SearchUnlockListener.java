package com.ixvonix.lib;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

/**
 * The search screen's watch-ad-to-unlock dialog listener for one picture (moved from UnlockAdCallback.2.java,
 * whose file name javac refuses and whose class name the UGC callback holds): the ad's readiness,
 * the rewarded flow once the dialog closes, the subscription page when the user takes "unlock all",
 * and the picture's opening once the reward is earned.
 */
public final class SearchUnlockListener implements RewardLoadingDialog.RewardAdListener {
    public final SearchActivity activity;
    public final PaintingTaskBrief brief;
    public final SearchActivity context;
    public final FragmentManager fragmentManager;

    public SearchUnlockListener(SearchActivity activity, PaintingTaskBrief brief, SearchActivity context, FragmentManager fragmentManager) {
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
        diamondViewModel.refresh();
        // Always returns false, after the diamond balance refresh.
        return false;
    }

    @Override
    public void onAdClosed() {
        // The reward is granted through rewarded video for Max placements and through the AdMob
        // reward path otherwise.
        if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
            this.activity.unlockWithRewardedVideo(this.activity, this.brief.getId());
        } else {
            this.activity.unlockWithAdmobReward(this.activity, this.brief.getId());
        }
    }

    @Override
    public void onAdFailed() {
        // The task id is stored before the promotion screen opens with request code 104.
        this.activity.setPendingTaskId(this.brief.getId());
        this.activity.startActivityForResult(ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, this.context, true, false, null, false, null, "unlock_all", 56), 104);
    }

    @Override
    public void onAdRequested() {
        // Max placements load the rewarded ad through the placement manager; other placements
        // preload the task list's unlock ads.
        if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
            AdPlacementManager.INSTANCE.load(this.activity, "unlock", false, false);
        } else {
            AdManager.INSTANCE.preloadAds(this.activity, "unlock", PaintingTaskListFragment.adLocationUnlock);
        }
    }

    @Override
    public void onRewardEarned() {
        this.activity.openTask(this.brief.getId());
    }
}
