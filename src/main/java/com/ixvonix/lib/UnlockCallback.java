package com.ixvonix.lib;

import android.os.CountDownTimer;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reward-ad callbacks for unlocking a module item.
 */
public final class UnlockCallback implements RewardLoadingDialog.RewardAdListener {
    public final HostActivity activity;
    public final ModuleListFragment.ModuleItemClickListener callback;
    public final PaintingTaskBrief brief;
    public final ModuleListFragment viewModel;
    public final FragmentManager fragmentManager;

    public UnlockCallback(final HostActivity activity, final ModuleListFragment.ModuleItemClickListener callback, final PaintingTaskBrief brief, final ModuleListFragment viewModel, final FragmentManager fragmentManager) {
        this.activity = activity;
        this.callback = callback;
        this.brief = brief;
        this.viewModel = viewModel;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public boolean isAdReady() {
        // Throws if diamondViewModel was never set.
        DiamondViewModel diamondViewModel = viewModel.diamondViewModel;
        if (diamondViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
            throw null;
        }
        DiamondBalance diamondBalance = DiamondBalance.INSTANCE;
        // Refreshes the diamond count and always reports not ready.
        diamondViewModel.refreshDiamonds();
        return false;
    }

    @Override
    public void onAdFailed() {
        // Stores the task ID, then opens the promotion screen with request code 103.
        viewModel.pendingTaskId = brief.getId();
        ComponentActivity activity = this.activity;
        activity.startActivityForResult(ChristmasPromotionActivity.Launcher.createIntent(ChristmasPromotionActivity.launcher, activity, true, false, null, false, null, "unlock_all", 56), 103);
    }

    @Override
    public void onRewardEarned() {
        String id = brief.getId();
        String tag = ModuleListFragment.TAG;
        viewModel.openModule(id);
    }

    @Override
    public void onAdClosed() {
        int flavor = BuildInfo.flavor;
        Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "useHWIAP");
        // With "unlock" as a MAX placement and the activity ready, the ad is shown or loaded. With
        // MAX but not ready, unlockRewarded runs. Otherwise unlockWithoutAd runs.
        if (AdManager.INSTANCE.isMaxAdPos("unlock")) {
            if (ActivityStateHelper.INSTANCE.getState(viewModel.getActivity()).isReady()) {
                ModuleListFragment.ModuleItemClickListener callback = this.callback;
                HostActivity activity = this.activity;
                String id = brief.getId();
                Objects.requireNonNull(callback);
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(id, "taskId");
                UnlockAdListener listener = new UnlockAdListener(callback, id, callback.this$0, activity);
                AdPlacementManager adManager = AdPlacementManager.INSTANCE;
                // A loaded ad shows at once. Otherwise loading starts, a 700 ms AdLoadTimer with
                // the same listener starts, and the fragment shows its loading state.
                if (adManager.hasLoadedAd("unlock")) {
                    adManager.showAd("unlock", false, listener);
                } else {
                    PreferenceUtils.showPlacement$default(adManager, activity, "unlock", false, false, 12, null);
                    // Replaces the fragment's earlier timer reference.
                    callback.this$0.adTimer = new AdLoadTimer(callback.this$0, listener, activity, 700L);
                    CountDownTimer timer = callback.this$0.adTimer;
                    if (timer != null) {
                        timer.start();
                    }
                    ModuleListFragment.setLoading(callback.this$0, true);
                }
            } else {
                this.callback.unlockRewarded(this.activity, brief.getId());
            }
        } else {
            this.callback.unlockWithoutAd(this.activity, brief.getId());
        }
    }

    @Override
    public void onAdRequested() {
        // show MAX first, if no MAX preload immediately
        Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "useHWIAP");
        AdManager adWrapper = AdManager.INSTANCE;
        // MAX placements start loading through showPlacement. Others preload with
        // UNLOCK_PLACEMENT.
        if (adWrapper.isMaxAdPos("unlock")) {
            PreferenceUtils.showPlacement$default(AdPlacementManager.INSTANCE, activity, "unlock", false, false, 12, null);
        } else {
            HostActivity activity = this.activity;
            String placementId = "unlock";
            PaintingTaskListFragment companion = PaintingTaskListFragment.Companion;
            adWrapper.preloadAds(activity, placementId, PaintingTaskListFragment.UNLOCK_PLACEMENT);
        }
    }

    @Override
    public boolean isAdLoaded() {
        // Ready state comes from the item click listener.
        return callback.isUnlockReady();
    }
}
