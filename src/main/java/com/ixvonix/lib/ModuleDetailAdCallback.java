/*
 * Connects the reward ad dialog to a module detail screen for one painting task brief. A request
 * loads the "unlock" placement directly when AdManager treats it as a max ad position, and
 * otherwise preloads it. Earning the reward opens the task, closing the ad starts the unlock flow,
 * and a failure stores the brief as pending before opening the promotion screen. isAdReady
 * refreshes the diamond view model when one exists but returns false in every case.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleDetailAdCallback implements RewardLoadingDialog.RewardAdListener {
    public final ModuleDetailActivity activity;
    public final PaintingTaskBrief brief;
    public final FragmentManager fragmentManager;

    public ModuleDetailAdCallback(ModuleDetailActivity activity, PaintingTaskBrief brief, FragmentManager fragmentManager) {
        this.activity = activity;
        this.brief = brief;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public boolean isAdLoaded() {
        ModuleDetailActivity moduleDetailActivity = this.activity;
        ModuleDetailActivity.Companion companion = ModuleDetailActivity.Companion;
        // Readiness comes entirely from the activity's own reward ad state.
        return moduleDetailActivity.isRewardAdReady();
    }

    @Override
    public boolean isAdReady() {
        DiamondViewModel diamondViewModel = this.activity.getDiamondViewModel();
        if (diamondViewModel != null) {
            diamondViewModel.refresh();
            return false;
        }
        return false;
    }

    @Override
    public void onAdClosed() {
        ModuleDetailActivity moduleDetailActivity = this.activity;
        PaintingTaskBrief brief = this.brief;
        ModuleDetailActivity.Companion companion = ModuleDetailActivity.Companion;
        moduleDetailActivity.startUnlockFlow(brief);
    }

    @Override
    public void onAdFailed() {
        ModuleDetailActivity moduleDetailActivity = this.activity;
        // The brief is stored as pending before the promotion screen starts, so it is already set
        // when that screen returns under request code 102.
        moduleDetailActivity.setPendingTask(this.brief);
        moduleDetailActivity.startActivityForResult(ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, moduleDetailActivity, true, false, null, false, null, "unlock_all", 56), 102);
    }

    @Override
    public void onAdRequested() {
        ModuleDetailActivity moduleDetailActivity = this.activity;
        ModuleDetailActivity.Companion companion = ModuleDetailActivity.Companion;
        Objects.requireNonNull(moduleDetailActivity);
        Intrinsics.areEqual(Boolean.FALSE, "useHWIAP");
        AdManager adManager = AdManager.INSTANCE;
        if (adManager.isMaxAdPos("unlock")) {
            AdHelper.loadAd(AdPlacementManager.INSTANCE, moduleDetailActivity, "unlock", false, false, 12, null);
            return;
        }
        PaintingTaskListFragment.Companion paintingTaskListFragment = PaintingTaskListFragment.Companion;
        // The non-max path only preloads; it does not show anything.
        adManager.preloadAds(moduleDetailActivity, "unlock", PaintingTaskListFragment.adLocationUnlock);
    }

    @Override
    public void onRewardEarned() {
        this.activity.openTask(this.brief, true);
    }
}
