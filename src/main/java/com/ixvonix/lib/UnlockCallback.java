/*
 * Reward-dialog listener that unlocks a painting task from a module list. onAdRequested starts
 * loading the "unlock" rewarded ad and onAdClosed shows it. onRewardEarned opens the task's
 * module, while onAdFailed saves the task id and opens the promotion screen for a result. MAX
 * placements go through AdPlacementManager and the callback's MAX path; other placements use
 * AdManager preloading and the AdMob path.
 */
package com.ixvonix.lib;

import android.os.CountDownTimer;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockCallback implements RewardLoadingDialog.RewardAdListener {
    public final FragmentActivity activity;
    public final ModuleItemClickListener callback;
    public final PaintingTaskBrief brief;
    public final ModuleListFragment viewModel;
    public final FragmentManager fragmentManager;

    public UnlockCallback(final FragmentActivity activity, final ModuleItemClickListener callback, final PaintingTaskBrief brief, final ModuleListFragment viewModel, final FragmentManager fragmentManager) {
        this.activity = activity;
        this.callback = callback;
        this.brief = brief;
        this.viewModel = viewModel;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public boolean isAdReady() {
        // diamondViewModel is a lateinit property, so reading it before it is set throws.
        DiamondViewModel diamondViewModel = viewModel.diamondViewModel;
        if (diamondViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
            throw null;
        }
        diamondViewModel.refresh();
        // Always reports not ready, after refreshing the diamond state.
        return false;
    }

    @Override
    public void onAdFailed() {
        // Stores the task id on the fragment before the promotion screen opens with request code
        // 103.
        viewModel.pendingTaskId = brief.getId();
        ComponentActivity activity = this.activity;
        activity.startActivityForResult(ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, activity, true, false, null, false, null, "unlock_all", 56), 103);
    }

    @Override
    public void onRewardEarned() {
        // The id goes straight to the fragment's openModule, and no ad state is checked here.
        String id = brief.getId();
        String tag = ModuleListFragment.TAG;
        viewModel.openModule(id);
    }

    @Override
    public void onAdClosed() {
        Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "useHWIAP");
        // With "unlock" as a MAX placement the rewarded video is shown or loaded through
        // AdPlacementManager. Otherwise the AdMob video runs.
        if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
            this.callback.showRewardedVideo(this.activity, brief.getId());
        } else {
            this.callback.showAdmobRewardedVideo(this.activity, brief.getId());
        }
    }

    @Override
    public void onAdRequested() {
        // show MAX first, if no MAX preload immediately
        Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "useHWIAP");
        AdManager adWrapper = AdManager.INSTANCE;
        // MAX placements start loading through AdPlacementManager. Others preload with
        // adLocationUnlock.
        if (adWrapper.isMaxAdPos("unlock")) {
            AdPlacementManager.INSTANCE.load(activity, "unlock", false, false);
        } else {
            FragmentActivity activity = this.activity;
            String placementId = "unlock";
            adWrapper.preloadAds(activity, placementId, PaintingTaskListFragment.adLocationUnlock);
        }
    }

    @Override
    public boolean isAdLoaded() {
        // Readiness comes from the callback, not from the ad manager.
        return callback.isUnlockReady();
    }
}
